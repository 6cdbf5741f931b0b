/*
 * Result callback for a launcher that yields a Uri. When a Uri arrives it starts a
 * ProfileMediaTask on the fragment's view lifecycle scope, passing 0 for kind 0 and 1 for any
 * other kind.
 */
package couples.profile;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class UriCallback implements ActivityResultCallback<Uri> {
    public final int kind;
    public final ProfileFragment fragment;

    public UriCallback(ProfileFragment profileFragment, int kind) {
        this.kind = kind;
        this.fragment = profileFragment;
    }

    @Override
    public final void onActivityResult(Uri result) {

        Uri uri = (Uri) result;
        switch (kind) {
            case 0:
            // A null Uri, which the picker contracts return when the user backs out, is ignored.
            if (uri != null) {
                ProfileFragment target = this.fragment;
                // Using the view lifecycle scope cancels the task if the fragment's view is
                // destroyed before the task finishes.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(target.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProfileMediaTask(target, uri, null, 0));
            }
            return;
            default:
            if (uri != null) {
                ProfileFragment target = this.fragment;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(target.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProfileMediaTask(target, uri, null, 1));
            }
            return;
        }


    }
}
