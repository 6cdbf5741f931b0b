/*
 * Keeps one query's matching records as a snapshot flow, refreshed by full fetches and patched by
 * realtime changes. pollLoop fetches, then waits on the conflated trigger, and on failure backs
 * off from 2 s, doubling up to 60 s. fetchRecords opens a pending queue under the session lock
 * before fetching, so changes that arrive during the fetch are replayed onto the fresh records
 * before the snapshot is published. Each applied change or fetch cancels the previous EngineTask
 * of kind 1 and launches a new one.
 */
package app.sync2

import android.util.Log
import app.compat.JsonExtensionsKt.optStringValue
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject

class SyncEngine(
    private val session: SyncEngine2,
    val query: AssetSource,
) {
    /**
     * Starts empty with both flags false, and fetchRecords replaces it with both flags true.
     */
    val records = MutableStateFlow(Snapshot(emptyMap<Any, Any>(), false, false))
    var pullJob: Job? = null
    var loadJob: Job? = null
    private var flushJob: Job? = null
    private var attempt = 0
    // Changes that arrive while a fetch runs; they are replayed on top of the fetched records.
    private var pending: MutableList<Pair<String, JSONObject>>? = null
    /**
     * Conflated, so several sends while a fetch runs wake pollLoop only once.
     */
    val trigger = Channel<Unit>(Channel.CONFLATED)
    /** How many times the query was pinned (SyncEngine2.engineFor). */
    var pinCount = 0

    /**
     * Named by the hex SHA-1 of query.file, so each distinct query file string maps to its own
     * file in the session storage dir; the path is rebuilt on every read.
     */
    val cacheFile get() = File(
        session.storageDir,
        "scope-" + MessageDigest.getInstance("SHA-1")
            .digest(query.file.toByteArray())
            .joinToString("") { "%02x".format(it) } + ".json",
    )

    suspend fun pollLoop() {
        var delayMs = 2_000L
        while (session.scope.isActive) {
            try {
                fetchRecords()
                delayMs = 2_000L
                // After a successful fetch the loop blocks here until something is sent to
                // trigger.
                trigger.receive()
            } catch (error: CancellationException) {
                // Cancellation is rethrown so the loop ends instead of treating it as a failed
                // fetch and backing off.
                throw error
            } catch (error: Exception) {
                Log.w("SyncEngine", "fetch ${query.file} failed: ${error.message}")
                // Waits on EngineTask kind 0 for at most delayMs; after failures in a row the
                // limits are 2 s, 4 s, 8 s and so on, capped at 60 s, and a success resets them to
                // 2 s.
                withTimeoutOrNull(delayMs) { EngineTask(this@SyncEngine, 0).run() }
                delayMs = minOf(delayMs * 2, 60_000L)
            }
        }
    }

    fun applyChange(action: String, record: JSONObject) {
        // A change is queued only while a fetch has opened pending; otherwise pending is null and
        // the change is not recorded.
        synchronized(session.lock) { pending?.add(Pair(action, record)) }
        var changed = false
        records.update { old ->
            val updated = old.records.toMutableMap()
            val id = optStringValue("id", record)
            // A record with an empty id changes nothing, and a delete or a record that fails the
            // predicate removes the id, so changed is true only when that id was present.
            changed = if (id.isEmpty()) false
            else if (action == "delete") {
                updated.remove(id) != null
            } else if (query.predicate(record)) {
                updated[id] = record
                true
            } else updated.remove(id) != null
            // Returning old unchanged leaves the flow value as it was, so collectors see no new
            // emission.
            if (changed) old.copy(records = updated) else old
        }
        if (changed) schedulePoll()
    }

    suspend fun fetchRecords() {
        if (!session.context.auth.verify(false)) {
            throw IOException("session not verified")
        }
        synchronized(session.lock) { pending = mutableListOf() }
        val remote: List<JSONObject>
        try {
            remote = session.context.api.getFullList(
                query.name,
                query.executor as String?,
                query.callback as String?,
                query.bytecodeSet as String?,
                query.fallbackSet as Int?,
            )
            // An empty result while records are held locally needs a second session check.
            if (remote.isEmpty() && records.value.records.isNotEmpty()) {
                if (!session.context.auth.verify(true)) {
                    throw IOException("session not verified")
                }
            }
        } catch (error: Throwable) {
            // Closing the queue on failure stops later changes from being buffered for a fetch
            // that will not publish.
            synchronized(session.lock) { pending = null }
            throw error
        }
        val freshRecords = LinkedHashMap<String, JSONObject>()
        for (r in remote) {
            // Records failing the predicate are dropped, and if two share an id the later one
            // wins.
            if (query.predicate(r)) freshRecords[optStringValue("id", r)] = r
        }

        // The snapshot is written under the lock so a change arriving after the drain applies on top of it.
        synchronized(session.lock) {
        // Queued changes replay in arrival order, so a later change to an id overrides both an
        // earlier one and the fetched copy.
        val queued = pending ?: emptyList()
        pending = null
        for ((action, record) in queued) {
            val id = optStringValue("id", record)
            if (id.isEmpty()) continue
            if (action == "delete") freshRecords.remove(id)
            else if (query.predicate(record)) freshRecords[id] = record
            else freshRecords.remove(id)
        }

        records.value = Snapshot(freshRecords, true, true)
        }
        schedulePoll()
    }

    private fun schedulePoll() {
        // Cancelling first leaves at most one scheduled EngineTask however fast changes arrive.
        flushJob?.cancel()
        flushJob = session.scope.launch(Dispatchers.Default) { EngineTask(this@SyncEngine, 1).run() }
    }
}
