/*
 * Handles the tap on the done button of the sharing review. When sendToPartner is set, it reads
 * four switches into a SharingSettings and, if the session is still Ready, passes the repository,
 * session and settings to an l0 job launched through PhotoUploadViewModel.launch. Every tap then
 * marks the review done for the reviewed user and calls navigateNext on the host.
 */
package app.auth;

import android.view.View;

import androidx.lifecycle.l0;

import c.t_2;

import com.ralrotix.MainActivity;
import com.google.android.material.materialswitch.MaterialSwitch;

import app.compat.ViewHelpers;

import app.cycle.SharingSettings;
import app.chat.Ready;
import app.widget.PrefsStore;

import app.couples.ui.PhotoUploadViewModel;

import viewbinding.LayoutBinding;

public final class SharingReviewClickListener implements View.OnClickListener {
    public final SharingReviewFragment fragment;
    public final t_2 binding;
    public final Ready review;
    public final boolean sendToPartner;

    public SharingReviewClickListener(boolean sendToPartner, SharingReviewFragment fragment, t_2 binding, Ready review) {
        this.sendToPartner = sendToPartner;
        this.fragment = fragment;
        this.binding = binding;
        this.review = review;
    }

    @Override
    public final void onClick(View view) {
        if (this.sendToPartner) {
            ProfileRepository repo = (ProfileRepository) this.fragment.viewModel.getValue();
            // Field a of the t_2 binding must hold a LayoutBinding; its switches are read in
            // order, first to fourth.
            LayoutBinding sharing = (LayoutBinding) this.binding.a;
            SharingSettings sh = new SharingSettings(((MaterialSwitch) sharing.firstSwitch).isChecked(),
                    ((MaterialSwitch) sharing.secondSwitch).isChecked(),
                    ((MaterialSwitch) sharing.thirdSwitch).isChecked(),
                    ((MaterialSwitch) sharing.fourthSwitch).isChecked());
            Object obj = repo.sessionState.getValue();
            Ready ready = obj instanceof Ready ? (Ready) obj : null;
            // If the session is no longer Ready, the settings are dropped, but the flag and
            // navigation below still happen.
            if (ready != null) {
                PhotoUploadViewModel.launch(repo, new l0(repo, ready, sh, null, 20), 3);
            }
        }
        PrefsStore store = ViewHelpers.appContainer(this.fragment).prefsStore;
        String uid = this.review.profile.uid;
        // The key is per user: a uid of "u1" gives "sharingReviewed_u1".
        store.prefs.edit().putBoolean("sharingReviewed_".concat(uid), true).apply();
        MainActivity mainActivity = (MainActivity) this.fragment.requireActivity();
        mainActivity.navigateNext();
    }
}
