/*
 * Fetches one couple's records from the collection that kind selects, casting source to the
 * repository type that kind needs, so a mismatched source throws ClassCastException. Messages come
 * back as a list, and doodles and statuses as maps keyed by uid, where a repeated uid keeps its
 * last record.
 */
package app.sync2

import chat.MessageRepository
import app.compat.JsonMappers

// Loads one couple's records: messages (kind 0), doodles (kind 1) or statuses (kind 2).
class CoupleListFetcher(
    val source: Any,
    val coupleId: String,
    val kind: Int,
) : suspend () -> Any {
    override suspend fun invoke(): Any = when (kind) {
        0 -> {
            val client = (source as MessageRepository).client as PocketBaseClient
            // Sorted by -createdAt, so newest first, and reversed below so the result runs oldest
            // first; records the parser maps to null are dropped.
            client.listRecords("messages", "couple = " + Filters.quote(coupleId), "-createdAt", "photo", 20)
                .mapNotNull { JsonMappers.parseMessage(it, emptyMap<Any, Any>(), false) }
                .reversed()
        }
        1 -> {
            val client = (source as CoupleStatusRepository).client
            client.listRecords("doodles", "couple = " + Filters.quote(coupleId), null, null, null)
                .map { JsonMappers.parseDrawing(it) }
                .associateBy { it.uid }
        }
        else -> {
            val client = (source as CoupleStatusRepository).client
            client.listRecords("statuses", "couple = " + Filters.quote(coupleId), null, null, null)
                .map { JsonMappers.parseActivity(it) }
                .associateBy { it.uid }
        }
    }
}
