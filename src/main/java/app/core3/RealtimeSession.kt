package app.core3

import androidx.lifecycle.Lifecycle
import app.compat.RealtimeClient
import app.sync2.RealtimeLifecycleObserver
import app.sync2.RecordStore
import kotlinx.coroutines.CoroutineScope

/**
 * The realtime connection and the sign-in it runs under, tied to a lifecycle (the process's, in the
 * app): connected while started, disconnected while stopped (RealtimeLifecycleObserver).
 */
class RealtimeSession(
    @JvmField val realtimeClient: RealtimeClient,
    @JvmField val auth: RecordStore,
    private val scope: CoroutineScope,
) {
    fun attach(lifecycle: Lifecycle) = lifecycle.addObserver(RealtimeLifecycleObserver(this, scope))
}
