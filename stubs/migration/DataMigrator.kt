// Stand-in for the VK/RuStore push SDK's storage migration (not served here), as app/sync2/PushFlowCoroutine.kt (job 2)
// runs it: legacy data is read, saved into the new store and failures reported. The stand-in holds no legacy data.
package migration

import android.content.Context
import errors.ErrorKind
import kotlinx.coroutines.sync.Mutex

class DataMigrator {
    val mutex = Mutex()
    val legacyStorage = LegacyStorage()

    fun reportResult(result: Result<*>, kind: ErrorKind) {}

    fun save(data: Any?) {}
}

class LegacyStorage {
    fun hasData(context: Context): Boolean = false

    fun read(context: Context): Result<Any?> = Result.success(null)
}
