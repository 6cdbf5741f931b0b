package app.calendar

import app.chat.Member
import app.compat.JsonMappers
import app.cycle.CalendarEntry
import app.sync2.SyncKind
import app.sync2.SyncQueries
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The planner's writes of one entry, queued in the outbox of the calendar's data source: kind 0
 * deletes the entry, 1 turns its done mark over and 2 saves it. [coupleId] is the member's couple
 * for a shared entry and "" for a private one; the callers pass null for [completion], the
 * continuation slot of their constructor call.
 */
class ServiceLocator(
    private val viewModel: CalendarViewModel,
    private val coupleId: String,
    private val member: Member,
    private val entry: CalendarEntry,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val outbox = viewModel.calendar.client
        when (kind) {
            0 -> outbox.enqueueChange(SyncKind.DELETE, "entries", entry.id, null, null)
            1 -> {
                val now = System.currentTimeMillis()
                val done = !entry.completed
                // The one who ticks the entry off is kept with the time; unticking clears both.
                val toggled = CalendarEntry(
                    entry.id, entry.ownerId, entry.type, entry.title, entry.notes, entry.date, entry.time,
                    entry.shared, done, entry.remindMinutesBefore, now,
                    if (done) member.profile.uid else null, if (done) now else null,
                )
                outbox.enqueueChange(SyncKind.UPSERT, "entries", toggled.id, JsonMappers.toJson(toggled, coupleId), null)
            }
            else -> {
                // A new entry comes with an empty id and gets a fresh one here.
                val id = entry.id.ifEmpty { SyncQueries.randomId() }
                val saved = CalendarEntry(
                    id, entry.ownerId, entry.type, entry.title, entry.notes, entry.date, entry.time,
                    entry.shared, entry.completed, entry.remindMinutesBefore, System.currentTimeMillis(),
                    entry.completedBy, entry.completedAt,
                )

                val kind = if (entry.id.isEmpty()) SyncKind.CREATE else SyncKind.UPSERT
                outbox.enqueueChange(kind, "entries", id, JsonMappers.toJson(saved, coupleId), null)
            }
        }
    }
}
