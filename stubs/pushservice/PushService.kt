// Stand-in for the VK/RuStore push service's state (not served here), as the token check merged into
// app/sync2/PushFlowCoroutine.kt (job 1) reads it: its logger, the host validation and the stored token.
package pushservice

import requests.ValidationRequest

class PushService(@JvmField val tokenStore: TokenStore) {
    val logger = PushLog("PushService")
    val hostValidator = HostValidator()
}

/** The push hosts are not served here, so no host passes validation. */
class HostValidator {
    suspend fun validate(request: ValidationRequest): Result<Unit> =
        Result.failure(SecurityException("push hosts are not served"))
}

class TokenStore(private val token: String?) {
    fun getToken(): String? = token
}

/** The push SDK's logging, to the Android log. */
class PushLog(private val tag: String) {
    fun info(message: String) {
        android.util.Log.i(tag, message)
    }

    fun warn(error: Throwable?, message: String) {
        android.util.Log.w(tag, message, error)
    }

    fun error(error: Throwable?, message: String) {
        android.util.Log.e(tag, message, error)
    }
}
