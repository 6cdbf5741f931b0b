/*
 * Holds the coroutine state for SetStatusWorker.doWork across suspensions. On resume it stores the
 * result, flags label and calls doWork again with itself so the worker continues where it stopped.
 */
package app.widget;

import com.ralrotix.widget.SetStatusWorker;

import app.sync.AppComponent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetStatusContinuation extends ContinuationImpl {
    public final SetStatusWorker worker;
    public AppComponent prefs;
    public Object result;
    public int label;

    public SetStatusContinuation(SetStatusWorker appWidgetWorker, Continuation completion) {
        super(completion);
        this.worker = appWidgetWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumption, which doWork checks before reusing this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
