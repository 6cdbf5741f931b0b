package app.core

import app.chat.Member
import app.core3.AppService
import app.sync2.SyncKind
import couples.profile.ProfileViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * R8-merged suspend lambdas that screens launch on a view model, by kind: 26 removes the member's
 * avatar photo (ProfileViewModel, Member); 27 withdraws the health-data consent (AppService). Kind
 * 25 belongs to the cycle screen.
 */
class PushSuspendLambda(
    private val owner: Any?,
    private val argument: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            26 -> {
                val viewModel = owner as ProfileViewModel
                val member = argument as Member
                // An empty file field makes the server drop the stored photo.
                viewModel.account.sync.enqueueChange(SyncKind.UPSERT, "users", member.profile.uid, JSONObject().put("avatar", ""), null)
            }
            27 -> (owner as AppService).withdrawHealthConsent()
        }
    }
}
