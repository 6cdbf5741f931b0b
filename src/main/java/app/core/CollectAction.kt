package app.core

import app.core3.AppService
import app.cycle.PartnerSummary
import app.sync2.RemoteDataSource
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * R8-merged flow collectors; kind picks the collector. Kind 8 publishes the member's cycle summary
 * for the partner: each (couple id, owner uid, summary) triple of the summary publisher
 * (BackgroundTask kind 2) is written to "summaries", and a null summary removes the published one.
 * A null value (no paired session) writes nothing. The callers pass null for [completion], the
 * continuation slot of their constructor call.
 */
class CollectAction(
    private val target: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            8 -> {
                val published = value as Triple<*, *, *>? ?: return
                val cycle = (target as AppService).store as RemoteDataSource
                cycle.upsertSummary(published.first as String?, published.second as String, published.third as PartnerSummary?)
            }
            else -> error("No collector of kind $kind")
        }
    }
}
