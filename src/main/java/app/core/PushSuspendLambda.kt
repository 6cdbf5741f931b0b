package app.core

import app.calendar2.CalendarViewModel
import app.chat.Member
import app.core3.AppService
import app.sync2.SyncKind
import couples.profile.ProfileViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * R8-merged suspend blocks that screens launch on a view model, by kind: 25 turns cycle tracking on
 * for the member (the users record gets tracksCycle = true through the outbox; CalendarViewModel,
 * Member); 26 removes the member's avatar photo (ProfileViewModel, Member); 27 withdraws the
 * health-data consent (AppService). The callers pass null for [completion], the continuation slot
 * of their constructor call.
 */
class PushSuspendLambda(
    private val owner: Any?,
    private val argument: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            25 -> {
                val viewModel = owner as CalendarViewModel
                val member = argument as Member
                viewModel.cycle.client.enqueueChange(SyncKind.UPSERT, "users", member.profile.uid, JSONObject().put("tracksCycle", true), null)
            }
            26 -> {
                val viewModel = owner as ProfileViewModel
                val member = argument as Member
                // An empty file field makes the server drop the stored photo.
                viewModel.account.sync.enqueueChange(SyncKind.UPSERT, "users", member.profile.uid, JSONObject().put("avatar", ""), null)
            }
            27 -> (owner as AppService).withdrawHealthConsent()
            else -> error("No suspend block of kind $kind")
        }
    }
}
