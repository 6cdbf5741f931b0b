package app.sync2

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/** Resumes a suspended backend call with its response or failure (kind 0: PocketBaseClient calls). */
class ContinuationCallback(
    private val continuation: CancellableContinuation<Response>,
    private val kind: Int,
) : Callback {
    override fun onResponse(call: Call, response: Response) = continuation.resume(response) { response.close() }

    override fun onFailure(call: Call, e: IOException) = continuation.resumeWithException(e)
}

/** Cancels the backend call when its coroutine is cancelled (kind 0: PocketBaseClient calls). */
class CallCanceller(
    private val kind: Int,
    private val call: Call,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) = call.cancel()
}
