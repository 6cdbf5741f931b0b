package app.widget;

import com.ralrotix.widget.SetStatusWorker;

import app.sync.AppComponent;

public final class SetStatusContinuation extends y9.c_2 {
    public final SetStatusWorker worker;
    public AppComponent prefs;
    public Object result;
    public int label;

    public SetStatusContinuation(SetStatusWorker appWidgetWorker, y9.c_2 completion) {
        this.worker = appWidgetWorker;
        super(completion);
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        // Sets the top bit of label and keeps the lower bits before re-entering worker.f with this
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.worker.f(this);
    }
}
