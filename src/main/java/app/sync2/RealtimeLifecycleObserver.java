package app.sync2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.compat.RealtimeClient;
import app.core3.RealtimeSession;

/**
 * Ties the realtime connection to the lifecycle: connected while started, disconnected when
 * stopped, and all other events are ignored.
 */
public final class RealtimeLifecycleObserver implements LifecycleEventObserver {
    public final RealtimeSession holder;
    public final va.e_2 scope;

    public RealtimeLifecycleObserver(RealtimeSession holder, va.e_2 scope) {
        this.holder = holder;
        this.scope = scope;
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        RealtimeSession session = this.holder;
        RealtimeClient realtimeClient = (RealtimeClient) session.realtimeClient;
        switch (event) {
            case ON_START:
                realtimeClient.updateConnection(true);
                // Every ON_START hands a new RealtimeSessionLambda to scope, so repeated starts
                // each get one.
                qa.b0_2.r(this.scope, null, new RealtimeSessionLambda(session, null, 1), 3);
                break;
            case ON_STOP:
                realtimeClient.updateConnection(false);
                break;
            default:
                break;
        }
    }
}
