/*
 * Saves a copy of the member's profile with tracksCycle set to the requested flag;
 * ProfileViewModel.setSyncEnabled launches this task.
 */
package couples.profile

import app.chat.Member
import kotlinx.coroutines.CoroutineScope

class SyncSettingsTask(
    private val owner: ProfileViewModel,
    private val account: Member,
    private val enabled: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend fun invoke() {
        owner.profiles.save(
            account.profile.copy(tracksCycle = enabled)
        )
    }
}
