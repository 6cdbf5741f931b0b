/*
 * Runs a suspend action once, setting the owner's uploading flag around it when logging is on.
 * Cancellation is rethrown, while any other exception is logged and reported to the owner as an
 * event that carries the retries count.
 */
package app.couples.ui

import android.util.Log
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class RetryingAction(
    private val logging: Boolean,
    private val owner: PhotoUploadViewModel,
    private val action: suspend CoroutineScope.() -> Unit,
    private val retries: Int,
) : suspend (CoroutineScope) -> Unit {
    /** The form the Java launchers build it in, with the continuation slot of a suspend lambda left null. */
    constructor(logging: Boolean, owner: PhotoUploadViewModel, action: suspend CoroutineScope.() -> Unit, retries: Int, completion: Continuation<*>?) :
        this(logging, owner, action, retries)

    override suspend fun invoke(scope: CoroutineScope) = run(scope)

    suspend fun run(scope: CoroutineScope) {
        val uploading = owner.uploading
        if (logging) {
            uploading.value = true
        }
        try {
            action.invoke(scope)
        } catch (err: CancellationException) {
            // Rethrown so coroutine cancellation keeps propagating instead of being reported as a
            // failed action.
            throw err
        } catch (err: Exception) {
            // A failure while logging is ignored.
            runCatching { Log.w("RalroTix", "action failed", err) }
            owner.emitEvent(retries)
        } finally {
            // Cleared in finally, so the flag resets after success, failure and cancellation
            // alike.
            if (logging) {
                uploading.value = false
            }
        }
    }
}
