/*
 * Collects either the session uid flow (kind 0) or the retry-count payload into a CacheClearer
 * built with that kind.
 */
package app.sync2

class InitTask(
    private val manager: SyncManager,
    private val kind: Int,
) {
    suspend fun run() {
        if (kind == 0) manager.dataStore.uid.collect(CacheClearer(manager, 0))
        else manager.database.retryCount.payload.collect(CacheClearer(manager, 1))
    }
}
