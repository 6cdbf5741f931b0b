package app.consent

import app.chat.Member
import app.cycle.Gender
import couples.profile.ProfileViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Saves the profile edit dialog: the member's name (trimmed), gender and mascot colour index go to
 * their users record through the profiles repository.
 */
class UpdateProfileTask(
    private val viewModel: ProfileViewModel,
    private val member: Member,
    private val name: String,
    private val gender: Gender,
    private val color: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.profiles.save(member.profile.copy(displayName = name.trim(), avatarColor = color, gender = gender))
    }
}
