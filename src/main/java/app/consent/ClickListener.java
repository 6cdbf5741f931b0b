/*
 * Handles the consent gate's two buttons. Kind 0 launches the view model's upload with the network
 * error string, true and a BackgroundTask of kind 10 built around the view model; any other kind
 * logs out through the auth source's client.
 */
package app.consent;

import android.view.View;

import app.couples.ui.PhotoUploadViewModel;
import app.pushtoken.BackgroundTask;
import app.session.SessionHolder;
import app.ustwo.couples.R;

public final class ClickListener implements View.OnClickListener {
    /**
     * 0 is given to the accept button; every other value, including the 1 used for sign-out, takes
     * the logout branch.
     */
    public final int kind;
    public final ConsentGateFragment fragment;

    public ClickListener(ConsentGateFragment consentGateFragment, int kind) {
        this.kind = kind;
        this.fragment = consentGateFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PhotoUploadViewModel value = (ConsentState) this.fragment.viewModel.getValue();
                value.launchUpload(R.string.error_network, true, new BackgroundTask(value, null, 10));
                return;
            default:
                ((SessionHolder) ((ConsentState) this.fragment.viewModel.getValue()).auth.getClient()).logout();
                return;
        }
    }
}
