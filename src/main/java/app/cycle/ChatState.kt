package app.cycle

import java.time.LocalDate

/**
 * A user's profile record (collection users): the signed-in user's own profile and the partner's.
 * Cycle tracking only applies to FEMALE profiles.
 */
data class ChatState(
    @JvmField val uid: String,
    @JvmField val displayName: String,
    @JvmField val avatarColor: Int,
    @JvmField val tracksCycle: Boolean,
    @JvmField val coupleId: String?,
    @JvmField val gender: Gender?,
    @JvmField val birthday: LocalDate?,
    @JvmField val avatarUrl: String?,
) {
    /** The display name, as the screens read it. */
    @JvmField val name: String = displayName

    /** The avatar colour index into the mascot palette, as the screens read it. */
    @JvmField val color: Int = avatarColor

    @JvmField val colorIndex: Int = avatarColor

    /** True when this profile is a woman's who tracks her cycle. */
    fun tracksCycle(): Boolean = gender == Gender.FEMALE && tracksCycle

    /** True when this is a woman's profile with cycle tracking switched off. */
    fun showsCycleOff(): Boolean = gender == Gender.FEMALE && !tracksCycle
}
