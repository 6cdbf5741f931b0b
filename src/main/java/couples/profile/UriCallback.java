package couples.profile;

import android.net.Uri;

import androidx.lifecycle.s0_2;

import qa.b0_2;

/**
 * Receives a Uri result. Both kinds start ProfileMediaTask on this fragment with the uri. Only the
 * task's last argument changes: 0 for kind 0, and 1 for any other kind.
 */
public final class UriCallback implements e.b_2 {
    public final int kind;
    public final ProfileFragment fragment;

    public UriCallback(ProfileFragment profileFragment, int kind) {
        this.kind = kind;
        this.fragment = profileFragment;
    }

    @Override
    public final void c(Object result) {

        // A null uri starts nothing, whatever the kind.
        Uri uri = (Uri) result;
        switch (kind) {
            case 0:
            if (uri != null) {
                ProfileFragment target = this.fragment;
                b0_2.r(s0_2.b(target.o()), null, new ProfileMediaTask(target, uri, null, 0), 3);
            }
            return;
            default:
            if (uri != null) {
                ProfileFragment target = this.fragment;
                b0_2.r(s0_2.b(target.o()), null, new ProfileMediaTask(target, uri, null, 1), 3);
            }
            return;
        }


    }
}
