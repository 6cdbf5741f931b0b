/*
 * Click handler for a consent sheet's submit button. It sets the shared busy flag and calls
 * AppWorker.updateButtons with the views, flag and ref. It then launches ConsentSubmitCoroutine in
 * the lifecycle scope with the same holder objects, the dialog and the worker, so the coroutine
 * reads and writes the very flag and ref this listener holds.
 */
package app.consent;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import app.core3.AppService;
import app.core3.AppWorker;
import app.databinding.ConsentSheetViews;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlinx.coroutines.BuildersKt;

public final class ConsentSubmitListener implements View.OnClickListener {
    /**
     * flag, ref and ref2 are Kotlin Ref holders, so writes through element are seen by every
     * object that holds the same holder.
     */
    public final BooleanRef flag;
    public final LifecycleCoroutineScope scope;
    public final ConsentSheetViews args;
    public final ObjectRef ref;
    public final AppService holder;
    public final BooleanRef ref2;
    public final Context context;
    public final BottomSheetDialog client;
    public final AppWorker repository;

    public ConsentSubmitListener(BooleanRef flag, LifecycleCoroutineScope scope, ConsentSheetViews args, ObjectRef ref, AppService holder, BooleanRef ref2, Context context, BottomSheetDialog client, AppWorker repository) {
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
        // Set before updateButtons, which receives the flag, so the refresh already runs with the
        // busy state recorded.
        this.flag.element = true;
        ConsentSheetViews args = this.args;
        ObjectRef ref = this.ref;
        AppWorker.updateButtons(args, this.flag, ref);
        // The Job returned by launch is not kept here; EmptyCoroutineContext adds nothing to the
        // scope's context, and DEFAULT schedules the coroutine at once.
        BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ConsentSubmitCoroutine(this.holder, args, this.ref2, this.context, this.client, this.repository, this.flag, ref, null));
    }
}
