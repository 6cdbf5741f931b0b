/*
 * Links a realtime session's client connection to a lifecycle. On start it calls
 * updateConnection(true) and launches a session coroutine in the scope it was given; on stop it
 * calls updateConnection(false); every other event is ignored.
 */
package app.sync2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.compat.RealtimeClient;
import app.core3.RealtimeSession;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class RealtimeLifecycleObserver implements LifecycleEventObserver {
    public final RealtimeSession holder;
    public final CoroutineScope scope;

    public RealtimeLifecycleObserver(RealtimeSession holder, CoroutineScope scope) {
        this.holder = holder;
        this.scope = scope;
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        RealtimeSession session = this.holder;
        // The client is read and cast on every event, including events that fall through to
        // default, so the session field must always hold a RealtimeClient.
        RealtimeClient realtimeClient = (RealtimeClient) session.realtimeClient;
        switch (event) {
            case ON_START:
                realtimeClient.updateConnection(true);
                // A new coroutine is launched on every start, after the connection update.
                // Stopping does not cancel it here, so its lifetime follows the scope.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RealtimeSessionLambda(session, null, 1));
                break;
            case ON_STOP:
                realtimeClient.updateConnection(false);
                break;
            default:
                break;
        }
    }
}
