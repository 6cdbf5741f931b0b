/*
 * Click handler that takes the same steps as ConsentSubmitListener but launches a different
 * coroutine. It marks the shared flag busy, refreshes the sheet's buttons through
 * AppWorker.updateButtons, then starts PushFlowCoroutine in the lifecycle scope. The coroutine
 * receives the holder, context, flag, ref, scope and views, so it shares the same state objects.
 */
package app.consent;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import app.core3.AppService;
import app.core3.AppWorker;
import app.databinding.ConsentSheetViews;

import app.sync2.PushFlowCoroutine;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlinx.coroutines.BuildersKt;

public final class SignInClickListener implements View.OnClickListener {
    public final BooleanRef flag;
    public final LifecycleCoroutineScope scope;
    public final ConsentSheetViews args;
    public final ObjectRef ref;
    public final AppService holder;
    public final Context context;

    public SignInClickListener(BooleanRef flag, LifecycleCoroutineScope scope, ConsentSheetViews args, ObjectRef ref, AppService holder, Context context) {
        this.flag = flag;
        this.scope = scope;
        this.args = args;
        this.ref = ref;
        this.holder = holder;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        this.flag.element = true;
        ConsentSheetViews args = this.args;
        ObjectRef ref = this.ref;
        AppWorker.updateButtons(args, this.flag, ref);
        // The scope is passed into the coroutine as well as used to launch it; the Job that launch
        // returns is not kept.
        BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new PushFlowCoroutine(this.holder, this.context, this.flag, ref, this.scope, args, null));
    }
}
