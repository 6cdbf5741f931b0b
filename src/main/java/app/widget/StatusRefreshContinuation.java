package app.widget;

import com.ralrotix.widget.StatusRefreshWorker;

import app.sync.AppComponent;

import app.chat.WidgetState;

/**
 * The fields carry values for worker.f between calls. q stores the incoming result and re-enters
 * worker.f.
 */
public final class StatusRefreshContinuation extends y9.c_2 {
    public final StatusRefreshWorker worker;
    public AppComponent status;
    public PrefsStore savedPrefs;
    public PrefsStore prefs;
    public WidgetState state;
    public Object result;
    public int label;

    public StatusRefreshContinuation(StatusRefreshWorker appWidgetStatusWorker, y9.c_2 completion) {
        this.worker = appWidgetStatusWorker;
        super(completion);
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        // Sets the top bit of label and keeps the lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.worker.f(this);
    }
}
