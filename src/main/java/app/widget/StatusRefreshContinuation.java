/*
 * Holds the coroutine state for StatusRefreshWorker.doWork across suspensions. Besides result and
 * label it keeps the component, two PrefsStore references and the WidgetState that doWork needs
 * after resuming. invokeSuspend records the result, flags label and re-enters doWork with itself.
 */
package app.widget;

import com.ralrotix.widget.StatusRefreshWorker;

import app.sync.AppComponent;

import app.chat.WidgetState;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StatusRefreshContinuation extends ContinuationImpl {
    public final StatusRefreshWorker worker;
    public AppComponent status;
    public PrefsStore savedPrefs;
    public PrefsStore prefs;
    public WidgetState state;
    public Object result;
    public int label;

    public StatusRefreshContinuation(StatusRefreshWorker appWidgetStatusWorker, Continuation completion) {
        super(completion);
        this.worker = appWidgetStatusWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells doWork it is resuming with this continuation rather than starting a
        // new call.
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
