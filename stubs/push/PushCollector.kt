// Stand-in for the push SDK's work behind its public calls (push.PushCollector in chat/notify/ChatEvents.kt), run in
// PushScopes.scope: kind 0 asks the push service whether it is available (a Boolean), kind 1 asks it for the push
// token (a String). The outcome completes the task behind the given completion source. The middle argument is the SDK
// lambda's completion slot, which its callers leave null; the stand-in needs none.
package push

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import tasks.ListenerWrapper

class PushCollector(
    private val result: ListenerWrapper,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val outcome = runCatching {
            val client = PushScopes.client
            if (kind == 0) client.isAvailable() else client.getToken()
        }
        outcome.onSuccess { result.setResult(it) }.onFailure { result.setException(it) }
    }
}
