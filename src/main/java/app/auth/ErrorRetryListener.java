/*
 * Handles clicks for a PairingFragment by classId. 0 relaunches work for the current user through
 * the fragment's ProfileRepository, and any other value logs the session out through the auth
 * client.
 */
package app.auth;

import android.view.View;

import androidx.lifecycle.l0;

import app.ustwo.couples.R;

import app.session.SessionHolder;

public final class ErrorRetryListener
        implements View.OnClickListener {
    public final int classId;
    public final PairingFragment fragment;

    public ErrorRetryListener(PairingFragment fragment, int classId) {
        this.classId = classId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0: {
                ProfileRepository repository = this.fragment.getViewModel();
                String userId = repository.auth.getUserId();
                // With no user ID the click does nothing. Otherwise error_network is passed to
                // launch along with the task.
                if (userId != null) {
                    repository.launch(R.string.error_network, true, new l0(repository, userId, null, 18));
                }
                return;
            }
            default:
                ((SessionHolder) this.fragment.getViewModel().auth.getClient()).logout();
                return;
        }
    }
}
