package app.couples.home

import android.view.View
import app.cycle.Gender
import app.pose.MascotDrawer
import app.sharing.SharingHandler
import app.ustwo.couples.R
import binding.EditorBinding
import coil.load
import couples.profile.ProfileEditListener
import couples.profile.ProfileFragment
import couples.profile.ProfileScreen
import couples.profile.SettingsClickListener
import kotlin.coroutines.Continuation

/**
 * Shows the profile screen's state (ProfileViewModel.state, kind 3): the member's name, mascot
 * colour and photo, whom they are linked with, the link/unlink and edit buttons, the cycle switch
 * and the cycle-sharing controls. A null state (not loaded yet) leaves the views as they are.
 */
class SessionCollector(
    private val binding: EditorBinding,
    private val fragment: ProfileFragment,
    private val sharing: SharingHandler,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        val screen = value as ProfileScreen? ?: return
        val member = screen.session
        val profile = member.profile
        val paired = member.hasCouple()
        binding.name.text = profile.name
        binding.art.setBodyColor(MascotDrawer.PALETTE[Math.floorMod(profile.color, MascotDrawer.PALETTE.size)])
        val photoUrl = profile.avatarUrl
        binding.photo.visibility = if (photoUrl != null) View.VISIBLE else View.GONE
        binding.art.visibility = if (photoUrl != null) View.GONE else View.VISIBLE
        if (photoUrl != null) binding.photo.load(photoUrl)
        binding.avatar.setOnClickListener(ProfileEditListener(fragment, member, 0))
        binding.photo.setOnClickListener(ProfileEditListener(fragment, member, 0))
        binding.edit.setOnClickListener(ProfileEditListener(fragment, member, 1))
        binding.linked.visibility = if (paired) View.VISIBLE else View.GONE
        binding.linked.text = fragment.getString(R.string.profile_linked, member.partnerName)
        binding.unlink.visibility = if (paired) View.VISIBLE else View.GONE
        binding.unlink.setOnClickListener(ProfileEditListener(fragment, member, 2))
        binding.soloHint.visibility = if (paired) View.GONE else View.VISIBLE
        binding.linkPartner.visibility = if (paired) View.GONE else View.VISIBLE
        binding.linkPartner.setOnClickListener(SettingsClickListener(fragment, 10))
        // Cycle tracking is offered to women only; what the partner sees only matters when paired.
        binding.tracksCycle.visibility = if (profile.gender == Gender.FEMALE) View.VISIBLE else View.GONE
        binding.tracksCycle.isChecked = profile.tracksCycle()
        val shares = paired && profile.tracksCycle()
        binding.sharingDivider.visibility = if (shares) View.VISIBLE else View.GONE
        binding.privacyPartnerHint.visibility = if (paired) View.VISIBLE else View.GONE
        sharing.setVisible(shares)
        sharing.show(member.partnerName, screen.sharing)
    }
}
