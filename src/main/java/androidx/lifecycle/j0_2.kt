package androidx.lifecycle

import app.auth.ProfileSetupFragment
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
            // -- start and onboarding (issues 5, 6)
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
            else -> throw IllegalStateException("no suspend lambda of kind $kind")
        }
    }
}
