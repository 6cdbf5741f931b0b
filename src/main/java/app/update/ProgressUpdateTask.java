/*
 * Coroutine body that sets a progress bar to the share of a total reached so far, as a whole
 * percentage.
 */
package app.update;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.compat.Results;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Ref.LongRef;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ProgressUpdateTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LinearProgressIndicator indicator;
    /**
     * Shared counter read when the body runs, so each run shows its value at that moment rather
     * than at construction.
     */
    public final LongRef progress;
    public final long total;

    public ProgressUpdateTask(LinearProgressIndicator indicator, LongRef progress, long total, Continuation continuation) {
        super(2, continuation);
        this.indicator = indicator;
        this.progress = progress;
        this.total = total;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        LongRef progress = this.progress;
        return new ProgressUpdateTask(this.indicator, progress, this.total, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        Continuation completion = (Continuation) continuation;
        ProgressUpdateTask progressUpdateTask = (ProgressUpdateTask) create(scope, completion);
        Unit unit = Unit.INSTANCE;
        // Runs the body at once on a fresh copy and returns Unit whatever it did.
        progressUpdateTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Results.throwOnFailure(result);
        // Integer percent: for example, element 512 of total 2048 gives 51200 / 2048 = 25. Total
        // must not be zero, since long division by zero throws ArithmeticException.
        this.indicator.setProgressCompat((int) ((this.progress.element * 100) / this.total), true);
        return Unit.INSTANCE;
    }
}
