package couples.profile

import app.chat.InvalidCredentialsError
import app.chat.Member
import app.sync2.PocketBaseClient
import app.sync2.SyncManager
import app.ustwo.couples.R

class DeleteAccountTask(
    private val variant: Int,
    private val owner: ProfileViewModel,
    private val password: String,
    private val account: Member
) {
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
        val realtime = (accountService.sync as SyncManager).realtime
        if (realtime != null) {
            // The list is emptied and resubscribed under realtime.lock, so no other change to
            // subscriptions interleaves.
            synchronized(realtime.lock) {
                realtime.subscriptions.value = emptyList()
                realtime.resubscribe()
            }
        }
        (accountService.client as PocketBaseClient).request("/api/ustwo/account/delete-data", null)
        owner.auth.deleteRecord()
    }

    private suspend fun removeCoupleLink() {
        owner.cycle.upsertSummary(password, account.profile.id, null)
        owner.couples.unlink(password)
    }
}
