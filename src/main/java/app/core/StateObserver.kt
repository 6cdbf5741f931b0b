package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Serves the messages sent to a [DataStoreImpl] and exposes its current data as a flow.
 */
internal class StateObserver<T>(private val store: DataStoreImpl<T>) {

    /** Handles read and update messages. */
    val onMessage: suspend (Message<T>) -> Unit = { message ->
        when (message) {
            is Message.Read -> {
                // Data means an earlier message already loaded the store, so a repeated read
                // request is dropped.
                when (val current = store.downstreamFlow.value) {
                    is Data -> {}
                    is ReadException -> {
                        // Only read again if nobody has replaced the failed state yet.
                        if (current !== message.lastState) {
                        } else {
                            store.readAndInit()
                        }
                    }
                    // No read has happened yet, so this message starts the first one.
                    UnInitialized -> store.readAndInit()
                    is Final -> throw IllegalStateException("Can't read in final state.")
                }
            }
            is Message.Update -> store.handleUpdate(message)
        }
    }

    /**
     * Asks for a read when there is no data yet, then emits the values of the state flow,
     * skipping the state that was current when collection started.
     */
    val data: Flow<T> = flow {
        // This snapshot goes into the read message so the handler can tell whether a failure is
        // still the one this collector saw.
        val current = store.downstreamFlow.value
        if (current !is Data) {
            store.actor.offer(Message.Read(current))
        }
        // The starting state is skipped only when it is neither Data nor Final, so a stale failure
        // or UnInitialized waits for the read's result.
        emitAll(
            store.downstreamFlow
                .dropWhile { current !is Data && current !is Final && it === current }
                .map { state ->
                    when (state) {
                        is Data -> state.value
                        is ReadException -> throw state.readException
                        is Final -> throw state.finalException
                        UnInitialized -> throw IllegalStateException()
                    }
                }
        )
    }
}
