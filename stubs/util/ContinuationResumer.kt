// Stand-in for the VK/RuStore push SDK's helper (not served here) that app/sync2/PushFlowCoroutine.kt (job 4) resumes
// a waiting request with.
package util

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

object ContinuationResumer {
    @JvmStatic
    fun resume(continuation: Continuation<Any?>, value: Any?) = continuation.resume(value)
}
