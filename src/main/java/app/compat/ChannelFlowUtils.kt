/*
 * Suspends a producer until its channel closes, then runs a cleanup block.
 */
package app.compat

import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine

/** Suspends until the producer's channel is closed, then runs [block]. */
suspend fun ProducerScope<*>.awaitClose2(block: () -> Unit) {
    check(kotlin.coroutines.coroutineContext[Job] === this) { "awaitClose() can only be invoked from the producer context" }

    try {
        suspendCancellableCoroutine<Unit> { cont ->
            invokeOnClose { cont.resume(Unit) }
        }
    } finally {
        // The finally clause runs block on close and on cancellation of the wait alike.
        block()
    }
}
