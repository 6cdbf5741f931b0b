package couples.profile

import app.chat.Member

class SyncSettingsTask(
    private val owner: ProfileViewModel,
    private val account: Member,
    private val enabled: Boolean
) {
    /**
     * Only enabled changes; the copy is written, and account.profile itself is untouched.
     */
    suspend fun invoke() {
        owner.profiles.updateContent(
            account.profile.copy(enabled = enabled)
        )
    }
}
