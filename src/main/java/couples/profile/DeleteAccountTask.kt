package couples.profile

import app.chat.InvalidCredentialsError
import app.chat.Member
import app.sync2.PocketBaseClient
import app.sync2.SyncManager
import app.ustwo.couples.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class DeleteAccountTask(
    private val variant: Int,
    private val owner: ProfileViewModel,
    private val password: String,
    private val account: Member
) : suspend (CoroutineScope) -> Unit {
    /** The suspend-lambda form that the dialogs launch: (owner, password or couple id, member, completion, variant). */
    constructor(owner: ProfileViewModel, password: String, account: Member, completion: Continuation<*>?, variant: Int) :
        this(variant, owner, password, account)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend fun invoke() = when (variant) {
        0 -> deleteAccount()
        else -> removeCoupleLink()
    }

    private suspend fun deleteAccount() {
        // Re-authenticating first means a wrong password stops before any subscription or data is
        // touched.
        try {
            owner.auth.signIn(password)
        } catch (e: InvalidCredentialsError) {
            owner.emitEvent(R.string.error_wrong_password)
            return
        }
        val accountService = owner.account
        // Clear the realtime subscriptions, then ask the server to delete the account's data
        val realtime = (accountService.sync as SyncManager).database
        if (realtime != null) {
            // The list is emptied under its own lock, so no other change to subscriptions
            // interleaves; the sync manager resubscribes when it changes.
            synchronized(realtime.subscriptions) {
                realtime.subscriptions.value = emptySet()
            }
        }
        (accountService.client as PocketBaseClient).request("/api/ustwo/account/delete-data", null)
        owner.auth.deleteRecord()
    }

    private suspend fun removeCoupleLink() {
        owner.cycle.upsertSummary(password, account.profile.uid, null)
        owner.couples.unlink(password)
    }
}
