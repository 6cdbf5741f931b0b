/*
 * When a sheet is dismissed, this cancels the job stored in the shared ObjectRef, if there is one.
 * It runs the worker's tertiary callback only while the shared flag is still false.
 */
package app.consent;

import android.content.DialogInterface;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlinx.coroutines.Job;
import app.core3.AppWorker;
import kotlin.jvm.functions.Function0;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final ObjectRef job;
    public final BooleanRef flag;
    public final AppWorker repository;

    public DismissListener(ObjectRef job, BooleanRef flag, AppWorker repository) {
        this.job = job;
        this.flag = flag;
        this.repository = repository;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Job runningJob = (Job) this.job.element;
        if (runningJob != null) {
            runningJob.cancel(null);
        }
        // The click listeners in this package set such a flag to true before launching their work;
        // with it still false, the callback runs.
        if (!this.flag.element) {
            ((Function0) this.repository.tertiary).invoke();
        }
    }
}
