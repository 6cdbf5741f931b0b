/*
 * Picks one suspend job by kind: 0 runs a sync, 1 takes one element from the channel, and any
 * other kind suspends until ready emits true.
 */
package app.sync2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class BackgroundTask(
    val service: SyncEngine2,
    val kind: Int,
) : suspend (CoroutineScope) -> Any {
    /**
     * Kinds 0 and 1 yield Unit, and every other kind yields true.
     */
    override suspend fun invoke(scope: CoroutineScope): Any = when (kind) {
        0 -> {
            service.sync()
            Unit
        }
        1 -> {
            service.channel.receive()
            Unit
        }
        else -> {
            // waits until the service's state flow reports ready
            service.ready.first { it }
            true
        }
    }
}
