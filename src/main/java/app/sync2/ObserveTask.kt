/*
 * Suspends until the holder's service, cast to AppService, returns its awaited result.
 */
package app.sync2

import app.core3.AppService

class ObserveTask(private val source: ServiceHolder) {
    suspend fun run() {
        (source.service as AppService).awaitResult()
    }
}
