/*
 * Owns the current per-user SyncEngine2 session and routes work to it. The session is keyed by the
 * uid in dataStore, and sessionFor resets the old session and creates a new one when the uid
 * changes. Local edits are merged into the session outbox under its lock and persisted, and then a
 * flush is signalled. Queries follow uid changes through transformLatest, and the init block
 * starts the uid and retry-count collectors, forwards realtime record events to the session and
 * resubscribes when subscriptions change.
 */
package app.sync2

import app.compat.RealtimeClient
import app.compat.enqueueMerged
import app.session.SessionHolder
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject

class SyncManager(
    val api: ApiClient,
    val dataStore: SessionHolder,
    val database: RealtimeClient,
    val dir: File,
    val scope: CoroutineScope,
    val auth: RecordStore,
    val notifier: Notifier,
) {
    @JvmField var session: SyncEngine2? = null

    fun enqueueChange(kind: SyncKind, collection: String, id: String, body: JSONObject?, full: JSONObject?) {
        // With no uid the change is dropped and nothing is queued.
        val variableName = dataStore.uid.value ?: return
        val session = sessionFor(variableName)
        synchronized(session.lock) {
            session.outbox.value = session.outbox.value.enqueueMerged(
                SyncOp(
                    session.nextSeq++.toLong(),
                    kind,
                    collection,
                    id,
                    body,
                    full, false
                )
            )
            // Persisting while still holding the lock keeps any other enqueue from running between
            // the merge and the write.
            session.persistOutbox()
        }
        // trySend never suspends, and it sends outside the lock after the outbox is saved.
        session.flushChannel.trySend(Unit)
    }

    init {
        dir.mkdirs()
        scope.launch { InitTask(this@SyncManager, 0).run() }
        scope.launch { InitTask(this@SyncManager, 1).run() }
        // Realtime record changes patch the live queries of the current session, and changed
        // subscriptions are sent again over the open connection.
        scope.launch { api.realtimeEvents.collect { e -> session?.dispatchRecord(e.collection, e.action, e.record) } }
        scope.launch { database.subscriptions.collect { runCatching { database.resubscribe() } } }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeQuery(query: AssetSource): Flow<ScopeView> {
        // transformLatest cancels the previous uid's view when the uid changes, and a null uid
        // emits an empty view whose flag is false.
        return dataStore.uid.transformLatest { variableName ->
            if (variableName == null) emit(ScopeView(emptyList(), emptySet<Any>(), false))
            else emitAll(sessionFor(variableName).viewFor(query))
        }
    }

    @Synchronized
    fun sessionFor(variableName: String): SyncEngine2 {
        val current = session
        // The same uid returns the existing session; @Synchronized keeps two callers from creating
        // rival sessions.
        if (current != null && current.uid == variableName) return current
        current?.reset()
        return SyncEngine2(this, variableName).also { session = it }
    }

    suspend fun waitForSync(timeoutMillis: Long): Boolean {
        // With no uid there is nothing to sync, which counts as success.
        val variableName = dataStore.uid.value ?: return true
        val session = sessionFor(variableName)
        session.flushChannel.trySend(Unit)
        // Returns false when BackgroundTask kind 2 does not finish within timeoutMillis.
        return withTimeoutOrNull(timeoutMillis) { BackgroundTask(session, 2)(this) as Boolean } ?: false
    }

    /** A one-off read of a collection, made only while the session is verified (SyncQueries.verifyAndRun). */
    suspend fun listRecords(collection: String, filter: String?, sort: String?, expand: String?, batchSize: Int?) =
        SyncQueries.verifyAndRun(auth) { api.getFullList(collection, filter, sort, expand, batchSize) }
}
