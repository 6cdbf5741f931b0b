package app.consent;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.q_2;

import ga.o_2;
import ga.r_2;
import qa.b0_2;

/**
 * Carries what ConsentSubmitCoroutine needs. ref2 and flag are both o_2, but only flag is set
 * here.
 */
public final class ConsentSubmitListener implements View.OnClickListener {
    public final o_2 flag;
    public final q_2 scope;
    public final g4.a_2 args;
    public final r_2 ref;
    public final p2.i holder;
    public final o_2 ref2;
    public final Context context;
    public final v5.e_2 client;
    public final p2.m_2 repository;

    public ConsentSubmitListener(o_2 flag, q_2 scope, g4.a_2 args, r_2 ref, p2.i holder, o_2 ref2, Context context, v5.e_2 client, p2.m_2 repository) {
        this.flag = flag;
        this.scope = scope;
        this.args = args;
        this.ref = ref;
        this.holder = holder;
        this.ref2 = ref2;
        this.context = context;
        this.client = client;
        this.repository = repository;
    }

    @Override
    public final void onClick(View view) {
        // Same order as the sign-in click: set the flag, call p2.m_2.q with args and ref, then
        // launch the coroutine.
        this.flag.b = true;
        g4.a_2 args = this.args;
        r_2 ref = this.ref;
        p2.m_2.q(args, this.flag, ref);
        b0_2.r(this.scope, null, new ConsentSubmitCoroutine(this.holder, args, this.ref2, this.context, this.client, this.repository, this.flag, ref, null), 3);
    }
}
