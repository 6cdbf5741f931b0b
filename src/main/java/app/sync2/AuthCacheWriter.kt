package app.sync2

import app.storage.writeFileText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import org.json.JSONArray

/**
 * Coroutine body shared by two call sites chosen by [caseIndex]: case 0 calls the engine's
 * trigger channel, case 1 writes the current records to the cache file after a one-second delay.
 */
class AuthCacheWriter(
    private val store: SyncEngine,
    private val caseIndex: Int,
) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(scope: CoroutineScope): Any = when (caseIndex) {
        0 -> {
            store.trigger.receive()
            Unit
        }
        else -> {
            // Records are read after the delay, so changes made during that second are written
            // too.
            delay(1_000L)
            val records = (store.records.value as Snapshot).records
            // Write failures are dropped, and Unit is returned either way.
            runCatching {
                writeFileText(
                    store.cacheFile,
                    JSONArray(records.values.toList()).toString(),
                )
            }
            Unit
        }
    }

    suspend fun run(): Any = coroutineScope { invoke(this) }
}
