/*
 * Runs one of seven pipelines over the session StateFlow, picked by mode, and suspends for as long
 * as that pipeline collects. Modes 0 to 3 and 5 pass values through SessionTransform, whose kind
 * selects a SyncCoroutine body. Modes 1 to 5 hand results to SyncTask through collectLatest, so a
 * newer value cancels work still running for an older one.
 */
package app.sync

import app.chat.SyncState
import app.session.SessionFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.transformLatest
import kotlin.coroutines.Continuation

suspend fun AppComponent.syncWorker(sessions: StateFlow<SyncState>, mode: Int) {
    when(mode) {
        0 -> {
            // Values whose couple id equals the previous one are dropped, so the transform
            // restarts only when the couple changes. For example, Ready sessions with couple ids
            // "a" then "a" start it once.
            val entry = (
                SessionFlow(sessions, 2).distinctUntilChangedBy(SessionSelector(0))
            ).transformLatest(SessionTransform(null, this@syncWorker, 1)
            )
            // Plain collect, so each SyncStep call finishes before the next value is taken.
            entry.collect(SyncStep(0, this@syncWorker))
        }
        1 -> {
            val entry = sessions.transformLatest(SessionTransform(null, this@syncWorker, 2))
            entry.collectLatest(SyncTask(this@syncWorker, null, 0) as suspend (Any?) -> Unit)
        }
        2 -> {
            val entry = sessions.transformLatest(SessionTransform(null, this@syncWorker, 3))
            entry.collectLatest(SyncTask(this@syncWorker, null, 1) as suspend (Any?) -> Unit)
        }
        3 -> {
            val entry = sessions.transformLatest(SessionTransform(null, this@syncWorker, 4))
            entry.collectLatest(SyncTask(this@syncWorker, null, 2) as suspend (Any?) -> Unit)
        }
        4 -> {
            // No transform here: every session value goes straight to SyncTask.
            sessions.collectLatest(SyncTask(this@syncWorker, null, 3) as suspend (Any?) -> Unit)
        }
        5 -> {
            val entry = (
                SessionFlow(sessions, 3).distinctUntilChanged()
            ).transformLatest(SessionTransform(null, this@syncWorker, 5)
            )
            entry.collectLatest(SyncTask(this@syncWorker, null, 4) as suspend (Any?) -> Unit)
        }
        else -> {
            // Mode 6 and any other number land here. Repeated equal texts are dropped first, and a
            // null text sends nothing.
            SessionFlow(sessions, 4).distinctUntilChanged().collectLatest { text: Any? ->
                sendPending(text as String?, this@syncWorker)
            }
        }
    }
}

/** One pipeline (mode 0 to 6) of the signed-in user's session, as RalroTix starts it on the app scope. */
class SyncWorker(
    private val session: StateFlow<SyncState>,
    private val component: AppComponent,
    completion: Continuation<*>?,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = component.syncWorker(session, mode)
}

/** The transforms of the session pipelines: each runs a SyncCoroutine body on the values it gets. */
class SessionTransform(completion: Continuation<*>?, private val owner: AppComponent, private val kind: Int) :
    suspend (kotlinx.coroutines.flow.FlowCollector<Any?>, Any?) -> Unit {
    /**
     * A new SyncCoroutine is built for each value.
     */
    override suspend fun invoke(collector: kotlinx.coroutines.flow.FlowCollector<Any?>, value: Any?) =
        SyncCoroutine(kind, owner)(collector, value)
}

/** The keys the session pipelines restart on: kind 0, the couple of a Ready session. */
class SessionSelector(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = (value as app.chat.Ready?)?.couple?.id
}
