package app.sync2

import android.util.Log
import app.compat.JsonExtensionsKt.copyWithoutId
import app.storage.writeFileText
import kotlinx.coroutines.*
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import java.io.File
import java.io.IOException
import java.net.URLEncoder
import org.json.JSONArray
import org.json.JSONObject

/**
 * Sync state of one user: the persisted outbox of offline writes and the collections
 * pinned by screens.
 */
class SyncEngine2(val context: SyncManager, val uid: String) {

    val storageDir = File(context.dir, uid)
    val lock = Any()
    val collections = HashMap<String, SyncEngine>()

    /** Offline writes waiting to be sent; persisted to outbox.json. */
    val outbox = MutableStateFlow(loadOutbox())
    /**
     * Continues after the highest persisted seq, e.g. seqs 3 and 7 give 8; an empty outbox starts
     * at 1.
     */
    var nextSeq = (outbox.value.maxOfOrNull { it.seq } ?: 0L) + 1

    /**
     * Conflated, so many wake-ups before the loop reads collapse into one and trySend never
     * suspends.
     */
    val flushChannel = Channel<Unit>(Channel.CONFLATED)

    // Child of the manager's job, so cancelling the manager also stops this engine.
    private val job = Job(context.scope.coroutineContext[Job])
    val scope = CoroutineScope(context.scope.coroutineContext + job)

    init {
        scope.launch(Dispatchers.IO) { runSync() }
        // Entries left from an earlier run are sent without waiting for a new write.
        if (outbox.value.isNotEmpty()) flushChannel.trySend(Unit)
    }

    /** Reads the persisted outbox; a missing or unreadable file gives an empty one. */
    private fun loadOutbox(): List<SyncOp> = runCatching {
        val json = File(storageDir, "outbox.json").readText()
        val array = JSONArray(json)
        List(array.length()) {
            val entry = array.getJSONObject(it)
            // inFlight is never persisted, so every loaded entry is sendable again.
            SyncOp(
                entry.getLong("seq"),
                SyncKind.valueOf(entry.getString("kind")),
                entry.getString("collection"),
                entry.getString("id"),
                entry.optJSONObject("body"),
                entry.optJSONObject("local"),
                false,
            )
        }
    }.getOrElse { emptyList() }

    private suspend fun runSync() {
        var backoffMs = 2_000L
        while (scope.isActive) {
            val entry = takeInFlight() ?: run {
                flushChannel.receive()
                continue
            }
            when (val result = sendEntry(entry)) {
                is SendSuccess -> {
                    // Apply the record the server returned to the pinned collections.
                    result.body?.let { dispatchRecord(entry.collection, "update", it) }
                    // Tell the collections that the record is gone.
                    if (entry.kind == SyncKind.DELETE) {
                        // A delete returns no body, so the collections get a record holding only
                        // the id.
                        dispatchRecord(entry.collection, "delete", JSONObject().put("id", entry.id))
                    }
                    removeEntry(entry, dropped = true)
                    backoffMs = 2_000L
                }
                SendRejected -> {
                    Log.w("SyncEngine", "dropping rejected ${entry.kind} ${entry.collection}/${entry.id}")
                    removeEntry(entry, dropped = true)
                }
                SendRetry -> {
                    // The entry keeps its place at the head with inFlight cleared, so the next
                    // pass sends the same entry again.
                    removeEntry(entry, dropped = false)
                    context.notifier.notifyRetry()
                    // Wait for the backoff to pass or for new work, whichever comes first.
                    withTimeoutOrNull(backoffMs) { flushChannel.receive() }
                    // Delay doubles per retry, 2s, 4s, 8s, 16s, then stays at 30s; only a success
                    // resets it to 2s.
                    backoffMs = minOf(backoffMs * 2, 30_000L)
                }
            }
        }
    }

    private fun takeInFlight(): SyncOp? = synchronized(lock) {
        val first = outbox.value.firstOrNull() ?: return@synchronized null
        // Only the head of the outbox is ever sent, so writes go out one at a time in seq order;
        // while the head is in flight this returns null and the loop waits on the channel.
        if (first.inFlight) return@synchronized null
        outbox.value = outbox.value.map { if (it.seq == first.seq) it.copy(inFlight = true) else it }
        first.copy(inFlight = true)
    }

    /** Sends one outbox entry to the server. */
    suspend fun sendEntry(entry: SyncOp): SendResult {
        // Without a session the entry is kept and retried later.
        if (!context.auth.ensureSession(false)) return SendRetry
        val path = "/api/collections/${entry.collection}/records"
        // A created message comes back with its photo expanded, as the live query and realtime give it.
        val params = if (entry.collection == "messages") mapOf("expand" to "photo") else emptyMap()
        return try {
            when (entry.kind) {
                SyncKind.DELETE -> {
                    try {
                        context.api.requestJson("DELETE", "$path/${entry.id}", emptyMap(), null)
                    } catch (e: HttpException) {
                        // A 404 means the record is already gone, which counts as a successful
                        // delete.
                        if (e.statusCode != 404) throw e
                    }
                    SendSuccess(null)
                }
                // The id is already taken on the server, so fetch the record it holds instead.
                SyncKind.CREATE -> try {
                    SendSuccess(context.api.requestJson("POST", path, params, entry.body ?: JSONObject()))
                } catch (e: HttpException) {
                    if (e.statusCode == 400 &&
                        e.body?.optJSONObject("id")?.optString("code") == "validation_pk_invalid"
                    ) SendSuccess(
                        context.api.requestJson("GET", "$path/${entry.id}", params, null)
                    ) else throw e
                }
                // The record is gone on the server: create it from the body instead.
                SyncKind.UPSERT -> try {
                    SendSuccess(
                        context.api.requestJson(
                            "PATCH", "$path/${entry.id}", emptyMap(),
                            copyWithoutId(entry.body ?: JSONObject()),
                        )
                    )
                } catch (e: HttpException) {
                    if (e.statusCode == 404) SendSuccess(
                        context.api.post(path, entry.body ?: JSONObject())
                    ) else throw e
                }
            }
        } catch (e: HttpException) {
            when {
                // Throttled, unauthorized or a server failure: try again later.
                e.statusCode == 429 || e.statusCode == 401 || e.statusCode >= 500 -> SendRetry
                // Any other status drops the entry only if the session can be re-established;
                // otherwise it is kept for retry.
                context.auth.ensureSession(true) -> SendRejected
                else -> SendRetry
            }
        } catch (e: IOException) {
            SendRetry
        }
    }

    fun dispatchRecord(collection: String, action: String, record: JSONObject) {
        // Targets are copied under the lock and applyChange runs outside it.
        val targets = synchronized(lock) {
            collections.values.filter { it.query.collection == collection }
        }
        targets.forEach { it.applyChange(action, record) }
    }

    fun reset() {
        // Stops the send loop before the engine's files are deleted.
        job.cancel()
        synchronized(lock) {
            collections.values.forEach { it.loadJob?.cancel(); it.loadJob = null }
            collections.clear()
        }
        storageDir.deleteRecursively()
    }

    private fun removeEntry(entry: SyncOp, dropped: Boolean) {
        synchronized(lock) {
            val cur = outbox.value
            // dropped removes the entry; otherwise it is only marked sendable again.
            outbox.value = if (dropped) cur.filter { it.seq != entry.seq }
                else cur.map { if (it.seq == entry.seq) it.copy(inFlight = false) else it }
            persistOutbox()
        }
    }

    fun persistOutbox() {
        val array = JSONArray()
        outbox.value.forEach { entry ->
            array.put(JSONObject()
                .put("seq", entry.seq)
                .put("kind", entry.kind.name)
                .put("collection", entry.collection)
                .put("id", entry.id)
                .apply {
                    entry.body?.let { put("body", it) }
                    entry.local?.let { put("local", it) }
                })
        }
        // A failed write is not reported; the in-memory outbox keeps its entries.
        runCatching { writeFileText(File(storageDir, "outbox.json"), array.toString()) }
    }

    /** Publishes one subscription topic per pinned collection. */
    fun updateSubscriptions() = synchronized(lock) {
        context.database.subscriptions.value = collections.values.map { pin ->
            val name = pin.query.collection
            // The messages topic carries URL-encoded options so the photo relation is expanded.
            if (name == "messages") "messages/*?options=" + URLEncoder.encode("""{"query":{"expand":"photo"}}""", "UTF-8")
            else "$name/*"
        }.toSet()
    }

    fun wakeAll() {
        synchronized(lock) {
            collections.values.forEach { it.trigger.trySend(Unit) }
        }
    }

    private fun scheduleCollectionJob(col: SyncEngine) {
        synchronized(lock) {
            // At zero or below the collection is removed from the map and the subscriptions are
            // republished.
            if (--col.pinCount <= 0) {
                col.pullJob = scope.launch {
                    synchronized(lock) { collections.values.remove(col) }
                    updateSubscriptions()
                }
            }
        }
    }

    /**
     * The live query for [query], pinned on first use and kept per scope: the records cached by an
     * earlier run are shown until the first fetch replaces them.
     */
    fun engineFor(query: AssetSource): SyncEngine = synchronized(lock) {
        val engine = collections.getOrPut(query.file) {
            SyncEngine(this, query).also { engine ->
                // The load job (l0 kind 4): the cached records, then the fetch loop.
                engine.loadJob = scope.launch(Dispatchers.IO, block = androidx.lifecycle.l0(engine, context, null, 4) as suspend CoroutineScope.() -> Unit)
            }
        }
        engine.pinCount++
        updateSubscriptions()
        engine
    }

    /**
     * The live query's records with the outbox's waiting writes laid over them (OpsMergeTask mode 2), as the
     * screens and pipelines read a query.
     */
    @Suppress("UNCHECKED_CAST")
    fun viewFor(query: AssetSource): Flow<ScopeView> {
        val engine = engineFor(query)
        return kotlinx.coroutines.flow.combine(engine.records, outbox, app.sync.OpsMergeTask(2, engine, null) as suspend (Any?, Any?) -> Any?)
            .map { (it as Pair<*, *>).second as ScopeView }
    }

    /** True while no write waits in the outbox. */
    val ready: Flow<Boolean> get() = outbox.map { it.isEmpty() }

    // The send loop and its wake-up channel under the names BackgroundTask uses.
    suspend fun sync() = runSync()

    val channel get() = flushChannel

    companion object {
        /** runSync under the static form its frame re-enters (LoadAccountContinuation). */
        @JvmStatic
        suspend fun runSync(engine: SyncEngine2) = engine.runSync()
    }
}
