package app.calendar2

import app.chat.Member
import app.cycle.PeriodRecord
import app.sync2.SyncKind
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Delete or save a period record.
 *
 * @param deleting 0 to delete the record, any other value to save it
 * @param state the calendar editor state holding the period repository
 * @param session the current logged-in session
 * @param periodRecord the period record to delete or save
 */
suspend fun deleteOrSave(
    deleting: Int,
    state: CalendarViewModel,
    session: Member,
    periodRecord: PeriodRecord,
) {
    // Only 0 deletes. Every other value, including 1 or negative numbers, saves the record.
    when (deleting) {
        0 -> {
            state.cycle.client.enqueueChange(
                SyncKind.DELETE, "periods", periodRecord.id, null, null
            )
        }
        else -> state.cycle.upsertPeriod(session.profile.uid, periodRecord)
    }
}

/**
 * Marks a period from the day sheet (kind 1, DateClickListener) or deletes one from the period
 * history (kind 0); launched on the cycle screen's view model. The callers pass null for
 * [completion], the continuation slot of their constructor call.
 */
class PeriodDeleteOrSaveCoroutine(
    private val viewModel: CalendarViewModel,
    private val member: Member,
    private val periodRecord: PeriodRecord,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = deleteOrSave(kind, viewModel, member, periodRecord)
}

