package app.consent;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.q_2;

import app.sync2.PushFlowCoroutine;
import ga.o_2;
import ga.r_2;
import qa.b0_2;

public final class SignInClickListener implements View.OnClickListener {
    public final o_2 flag;
    public final q_2 scope;
    public final g4.a_2 args;
    public final r_2 ref;
    public final p2.i holder;
    public final Context context;

    public SignInClickListener(o_2 flag, q_2 scope, g4.a_2 args, r_2 ref, p2.i holder, Context context) {
        this.flag = flag;
        this.scope = scope;
        this.args = args;
        this.ref = ref;
        this.holder = holder;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // flag.b is set before p2.m_2.q runs and the coroutine starts, so both see it as true.
        this.flag.b = true;
        g4.a_2 args = this.args;
        r_2 ref = this.ref;
        p2.m_2.q(args, this.flag, ref);
        // Every click launches a new PushFlowCoroutine in scope.
        b0_2.r(this.scope, null, new PushFlowCoroutine(this.holder, this.context, this.flag, ref, this.scope, args, null), 3);
    }
}
