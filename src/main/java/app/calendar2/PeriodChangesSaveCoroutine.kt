@file:Suppress("UNCHECKED_CAST")

package app.calendar2

import app.chat.Member
import app.cycle.PeriodRecord
import app.cycle.SyncChanges
import app.sync2.SyncKind
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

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
    state: CalendarViewModel,
    session: Member,
    changes: SyncChanges,
) {
    // Save all changes one by one
    for (periodId in changes.delete as List<String>) {
        // Each call is awaited in turn. Deletions go first, and an exception stops the remaining
        // changes.
        state.cycle.client.enqueueChange(
            SyncKind.DELETE, "periods", periodId, null, null,
        )
    }
    for (period in changes.save as List<PeriodRecord>) {
        state.cycle.upsertPeriod(session.profile.uid, period)
    }
}

/**
 * The period editor's save, launched on the cycle screen's view model (DialogActionListener kind
 * 4). The callers pass null for [completion], the continuation slot of their constructor call.
 */
class PeriodChangesSaveCoroutine(
    private val changes: SyncChanges,
    private val viewModel: CalendarViewModel,
    private val member: Member,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = saveChanges(viewModel, member, changes)
}

