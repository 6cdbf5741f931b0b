package app.calendar2

import app.chat.Session
import app.cycle.PeriodRecord
import app.sync2.SyncKind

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
    state: CalendarEditorState,
    session: Session,
    periodRecord: PeriodRecord,
) {
    // Only 0 deletes. Every other value, including 1 or negative numbers, saves the record.
    when (deleting) {
        0 -> {
            state.calendarRepository.client.pushChange(
                SyncKind.DELETE, "periods", periodRecord.id, null, null
            )
        }
        else -> state.calendarRepository.upsertPeriod(session.account.id, periodRecord)
    }
}
