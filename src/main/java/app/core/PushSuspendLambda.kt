package app.core

import app.calendar2.CalendarViewModel
import app.chat.Member
import app.sync2.SyncKind
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * R8-merged suspend blocks launched by the screens' view models; kind picks the block. Kind 25
 * turns cycle tracking on for the member: the users record gets tracksCycle = true through the
 * outbox. The callers pass null for [completion], the continuation slot of their constructor call.
 */
class PushSuspendLambda(
    private val target: Any?,
    private val argument: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            25 -> {
                val viewModel = target as CalendarViewModel
                val member = argument as Member
                val uid = member.profile.uid
                viewModel.cycle.client.enqueueChange(SyncKind.UPSERT, "users", uid, JSONObject().put("tracksCycle", true), null)
            }
            else -> error("No suspend block of kind $kind")
        }
    }
}
