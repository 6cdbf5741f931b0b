/*
 * Turns callback-based push collection into suspend calls, so callers can simply wait for its
 * result. Each wait function creates a PendingTask, wraps it in a ListenerWrapper, and launches a
 * PushCollector on the IO dispatcher in PushScopes.scope with that wrapper and a mode number. It
 * then registers success and failure listeners that resume the suspended coroutine with the value
 * or the exception. sendPendingMessage calls the two waits in order and hands the fallback string
 * to the worker.
 */
package chat.notify

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import listeners.ResultListener
import app.core3.ContextBinder
import push.PushCollector
import push.PushScopes
import tasks.ListenerWrapper
import tasks.PendingTask
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object ChatEvents {
    suspend fun waitForEvents(): Boolean {
        return suspendCancellableCoroutine { continuation ->
            val initHandlers = PendingTask()
            val emissionWrapper = ListenerWrapper(initHandlers)
            val client = PushScopes.client
            val innerTask = PendingTask()
            val continuationWrapper = ListenerWrapper(innerTask)
            // PushCollector is handed the wrapper of innerTask, not of initHandlers, so the
            // continuation hears of the result only through the listeners chained below.
            PushScopes.scope.launch(Dispatchers.IO, block = PushCollector(continuationWrapper, null, 0))
            // слушатели внутренней задачи привязаны к обёртке внешней
            innerTask.addListeners(ResultListener(emissionWrapper), null)
            innerTask.addListeners(null, ResultListener(emissionWrapper))

            initHandlers.addListeners(
                /* onSuccess = */ {
                    // Resuming a continuation twice throws, so a late success after cancellation
                    // or an earlier resume is dropped here.
                    if (continuation.isActive) {
                        // The cast assumes the collector produced a Boolean; any other value
                        // throws ClassCastException inside the callback.
                        continuation.resume(it as Boolean)
                    }
                },
                null,
            )
            initHandlers.addListeners(
                null,
                /* onFailure = */ {
                    continuation.resumeWithException(it)
                },
            )
        }
    }

    suspend fun waitForFallback(): String? {
        return suspendCancellableCoroutine { continuation ->
            val client = PushScopes.client
            val initializations = PendingTask()
            val continuationWrapper = ListenerWrapper(initializations)
            PushScopes.scope.launch(Dispatchers.IO, block = PushCollector(continuationWrapper, null, 1))

            initializations.addListeners(
                /* onSuccess = */ {
                    if (continuation.isActive) {
                        // A null result is a valid outcome and resumes the caller with null.
                        continuation.resume(it as String?)
                    }
                },
                null,
            )
            initializations.addListeners(
                null,
                /* onFailure = */ {
                    continuation.resumeWithException(it)
                },
            )
        }
    }

    suspend fun sendPendingMessage(chatId: String, worker: ContextBinder) {
        runCatching {
            // runCatching is inline, so this return leaves sendPendingMessage itself; any
            // exception from either wait is swallowed and nothing is submitted.
            if (!waitForEvents()) {
                return
            }
            val system = waitForFallback()
            // Nothing is submitted when no fallback string came back.
            if (system != null) {
                worker.submit(system)
            }
        }
    }
}
