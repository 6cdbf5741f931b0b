// Stand-in for the push SDK's worker that handles one key (ChatContext.worker in app/couples/push/KeyedFetchTask.kt).
// Its work needs the SDK's servers, which are not served here.
package workers

import di.NotServed

class KeyWorker {
    suspend fun runSuspend(key: String): Any? = throw NotServed.error("KeyWorker.runSuspend")
}
