package androidx.lifecycle

import app.auth.ProfileSetupFragment
import app.chat.Ready
import app.cycle.ChatMessage
import app.cycle.Nudge
import app.cycle.StatusUpdate
import chat.ChatViewModel
import app.compat.appContainer
import app.cycle.ChatState
import app.cycle.Gender
import app.ustwo.couples.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import picker.ColorPicker
import viewbinding.LayoutBinding

/**
 * R8-merged suspend lambdas of the app's screens (a class of the app that R8 placed in this package); the
 * kind picks the body. Kind 11: the profile setup form filled in from the user's profile record where it
 * already has one (first: the fragment, second: the user's id, third: the form, fourth: the colour picker).
 * Kind 8 sets the user's reaction to a chat message (first: the chat view model, then the session, the
 * message and the emoji). Kind 12 sets the user's status (first: the status view model, then the session,
 * the activity and the note).
 */
class j0_2(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            11 -> {
                val fragment = first as ProfileSetupFragment
                val profile = fragment.appContainer.profiles.observe(second as String).first() as ChatState? ?: return
                val binding = third as LayoutBinding
                binding.nameInput.setText(profile.displayName)
                when (profile.gender) {
                    Gender.FEMALE -> binding.toggleGroup.check(R.id.genderFemale)
                    Gender.MALE -> binding.toggleGroup.check(R.id.genderMale)
                    else -> {}
                }
                val picker = fourth as ColorPicker
                picker.container.getChildAt(Math.floorMod(profile.avatarColor, picker.container.childCount))?.performClick()
            }
            8 -> {
                val ready = second as Ready
                (first as ChatViewModel).chat.react(ready.couple.id, ready.profile.uid, third as ChatMessage, fourth as String)
            }
            12 -> {
                val ready = second as Ready
                val viewModel = first as app.status.ProfileFragment
                // The status record's id is the user's uid, so this replaces the user's last status.
                val update = StatusUpdate(ready.profile.uid, (third as Nudge).key, fourth as String, viewModel.clock.millis())
                viewModel.statuses.upsertStatus(ready.couple.id, update)
            }
            else -> throw IllegalStateException("no suspend lambda of kind $kind")
        }
    }
}
