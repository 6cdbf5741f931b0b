/*
 * Suspends a coroutine until a Lifecycle is started, registering an observer only for the wait and
 * removing it however the wait ends.
 */
package app.compat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Suspends until this lifecycle reaches at least STARTED. */
suspend fun Lifecycle.awaitStarted() {
    // Returns at once if already STARTED or RESUMED, with no observer added.
    if (currentState >= Lifecycle.State.STARTED) {
        return
    }

    var observer: LifecycleObserver? = null
    try {

        suspendCancellableCoroutine<Unit> { continuation ->
            object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    // isActive guards against resuming a continuation that was already cancelled.
                    if (event == Lifecycle.Event.ON_START && continuation.isActive) {
                        continuation.resume(Unit)
                    }
                }
            }.also { observer = it }.also {
                addObserver(it)
            }
        }
    } finally {
        observer?.let {
            removeObserver(it)
        }
    }
}
