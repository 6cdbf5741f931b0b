// Stand-ins for the VK/RuStore push SDK's token forwarding and AIDL result helpers (not served here), as
// app/sync2/PushFlowCoroutine.kt (jobs 0 and 1) uses them.
package support

import com.vk.push.core.base.AidlException
import com.vk.push.core.base.AidlResult
import com.vk.push.core.push.IsPushTokenExistResult
import kotlinx.coroutines.flow.MutableSharedFlow

/** Hands each new push token on (to the app's push-token registration); events ticks once per token. */
class TokenForwarder(private val onToken: suspend (String) -> Unit) {
    val events: Any = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    suspend fun send(token: String) = onToken(token)
}

object AidlResults {
    @JvmStatic
    fun from(result: Result<IsPushTokenExistResult>): AidlResult<*> =
        AidlResult<Any>(result.getOrElse { AidlException(it.message) })
}
