/*
 * Positive-button handler shared by two confirmation dialogs, with kind choosing the action. Kind
 * 0 comes from the consent-withdrawal dialog in SettingsClickListener and launches a
 * PushSuspendLambda over the view model's secondaryAuth. Any other kind comes from the unlink
 * dialog in ProfileEditListener and launches a DeleteAccountTask for the current member's couple.
 * Both go through viewModel.launch with the same error string and flag.
 */
package couples.profile;

import android.content.DialogInterface;

import app.chat.Member;
import app.core.PushSuspendLambda;
import app.core3.AppService;

import app.ustwo.couples.R;

import app.compat.Sessions;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ProfileFragment fragment;

    public DialogConfirmListener(ProfileFragment profileFragment, int kind) {
        this.kind = kind;
        this.fragment = profileFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ProfileViewModel viewModel;
        switch (this.kind) {
            case 0:
                viewModel = this.fragment.getViewModel();

    AppService service = viewModel.secondaryAuth;
                // With no secondaryAuth service the tap does nothing.
                if (service != null) {
        viewModel.launch(R.string.error_network, true, new PushSuspendLambda(service, viewModel, null, 27));
                }

                return;
            default:
                viewModel = this.fragment.getViewModel();
                Member member = Sessions.currentMember(viewModel.session);
                // Both the member and its couple id must exist; if either is missing the tap is a
                // no-op.
                if (member != null) {
                    String coupleId = member.getCoupleId();
                    if (coupleId != null) {
        viewModel.launch(R.string.error_network, true, new DeleteAccountTask(viewModel, coupleId, member, null, 1));
                    }
                }

                return;
        }
    }
}
