package app.calendar2

import app.chat.Session
import app.cycle.SyncChanges
import app.sync2.SyncKind

/**
 * Save period changes to the backend.
 *
 * Deletions of removed periods are pushed first, then the added periods are saved.
 *
 * @param state the calendar editor state holding the period repository
 * @param session the current logged-in session
 * @param changes the period changes to apply
 */
suspend fun saveChanges(
    state: CalendarEditorState,
    session: Session,
    changes: SyncChanges,
) {
    // Save all changes one by one
    for (periodId in changes.deleted) {
        // Each call is awaited in turn. Deletions go first, and an exception stops the remaining
        // changes.
        state.calendarRepository.client.pushChange(
            SyncKind.DELETE, "periods", periodId, null, null,
        )
    }
    for (period in changes.added) {
        state.calendarRepository.upsertPeriod(session.account.id, period)
    }
}
