/*
 * Zero-argument action on the profile fragment that returns Unit. Kind 0 turns sync on in the view
 * model; any other kind opens the system photo picker, limited to images, through
 * requestPermissionLauncher. ProfileEditListener uses kind 1 for the avatar.
 */
package couples.profile;

import androidx.activity.result.PickVisualMediaRequestKt;
import androidx.activity.result.contract.ActivityResultContracts;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateAction implements Function0<Object> {
    public final int kind;
    public final ProfileFragment fragment;

    public StateAction(ProfileFragment profileFragment, int kind) {
        this.kind = kind;
        this.fragment = profileFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.fragment.getViewModel().setSyncEnabled(true);
                return Unit.INSTANCE;
            default:
                this.fragment.requestPermissionLauncher.launch(PickVisualMediaRequestKt.PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE));
                return Unit.INSTANCE;
        }
    }
}
