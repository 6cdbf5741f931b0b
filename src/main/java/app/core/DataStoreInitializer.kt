package app.core

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Lets initialization code update the data of [scope] under [updateLock].
 * Updates are rejected once [initFinished] is set.
 */
class DataStoreInitializer<T>(
    val updateLock: Mutex,
    val initFinished: Ref.BooleanRef,
    val initialState: Ref.ObjectRef<T>,
    val scope: DataStoreImpl<T>,
) {
    /**
     * The lock serialises initializer updates, so each transform sees the previous one's result.
     */
    suspend fun updateData(transform: suspend T.() -> T): T = updateLock.withLock {
        if (initFinished.element) {
            throw IllegalStateException(
                "InitializerApi.updateData should not be called after initialization is complete."
            )
        }
        val newData = initialState.element.transform()
        // An equal result (by equals) costs no write.
        if (newData != initialState.element) {
            scope.writeData(newData)
            // Set only after writeData returns, so a failed write keeps the old value.
            initialState.element = newData
        }
        initialState.element
    }

    /** updateData under the name its frame (LoaderStep) re-enters. */
    suspend fun update(transform: suspend T.() -> T): T = updateData(transform)
}
