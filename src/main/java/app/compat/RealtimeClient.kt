package app.compat

import android.util.Log
import app.session.SessionHolder
import app.sync2.PocketBaseClient
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class RealtimeClient(
    val client: PocketBaseClient,
    val sessionHolder: SessionHolder,
    val scope: CoroutineScope,
    val subscriptions: MutableStateFlow<Set<String>>,
    val stopped: MutableStateFlow<Boolean>,
) {
    var loopJob: Job? = null

    /** Keeps the realtime connection open, reconnecting with exponential backoff. */
    suspend fun runLoop() {
        var backoffMs = 1000L
        while (scope.isActive) {
            val connected = try {
                coroutineScope {
                    client.listenRealtime { clientId -> sendSubscriptions(clientId) }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.w("PbRealtime", "realtime connection lost: " + e.message)
                false
            }
            // A successful connection resets the backoff
            if (connected) {
                backoffMs = 1000L
            }
            // Failed attempts wait 1, 2, 4, 8, 16 s, then 30 s each; a successful connection waits
            // 1 s.
            delay(backoffMs)
            backoffMs = minOf(backoffMs * 2, 30000L)
        }
    }

    /** Registers the current subscriptions for [clientId], only while a session exists. */
    suspend fun sendSubscriptions(clientId: String) {
        // A new client id is a new connection, after which the sync engines fetch what they may
        // have missed.
        if (this.clientId != clientId) retryCount.fire()
        this.clientId = clientId
        // Nothing is sent without a session; the subscription set is read at send time.
        if (sessionHolder.token.value != null) {
            client.post(
                "/api/realtime",
                mapOf(
                    "clientId" to clientId,
                    "subscriptions" to subscriptions.value.toList(),
                ),
            )
        }
    }

    fun setStopped(stop: Boolean) {
        // Cancelling first means each call replaces the previous loop instead of adding another.
        loopJob?.cancel()
        if (stop) {
            stopped.value = true
            return
        }
        stopped.value = false
        loopJob = scope.launch { runLoop() }
    }

    /** The client id of the open connection, or null before the first one. */
    @Volatile
    var clientId: String? = null

    /** Fires once per connection (InitTask kind 1). */
    val retryCount = ConnectSignal()

    /** Sends the current subscriptions again over the open connection, if there is one. */
    suspend fun resubscribe() {
        clientId?.let { sendSubscriptions(it) }
    }

    /** Connects (true) or disconnects (false): the lifecycle's name for setStopped. */
    fun updateConnection(connect: Boolean) = setStopped(!connect)

    companion object {
        /** runLoop under the name its callers use. */
        @JvmStatic
        suspend fun runReconnectLoop(client: RealtimeClient) = client.runLoop()
    }

    class ConnectSignal {
        val payload = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

        fun fire() {
            payload.tryEmit(Unit)
        }
    }
}
