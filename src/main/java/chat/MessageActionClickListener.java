/*
 * Handles clicks in a message's action sheet. Kind 0 copies the message text to the clipboard as
 * plain text labelled "message". Any other kind launches a job with the chat view model, the
 * session's Ready state and the message. Both branches close the dialog afterwards.
 */
package chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import androidx.core.content.ContextCompat;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.lifecycle.l0;

import app.chat.Ready;
import app.compat.SessionHelper;
import app.couples.ui.PhotoUploadViewModel;
import app.cycle.ChatMessage;

import java.util.Objects;

public final class MessageActionClickListener implements View.OnClickListener {
    public final int kind;
    public final ChatFragment host;
    public final ChatMessage message;
    public final BottomSheetDialog dialog;

    public MessageActionClickListener(ChatFragment host, ChatMessage message, BottomSheetDialog dialog, int n) {
        this.kind = n;
        this.host = host;
        this.message = message;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                ClipboardManager clipboardManager = ContextCompat.getSystemService(this.host.requireContext(), ClipboardManager.class);
                // getSystemService can return null. In that case the copy is skipped silently and
                // the dialog still closes.
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("message", this.message.text));
                }
                this.dialog.dismiss();
                return;
            default:
                ChatViewModel viewModel = this.host.getViewModel();
                ChatMessage message = this.message;
                // If no Ready state is found, or the sender id differs from the profile uid,
                // nothing is launched and the sheet simply closes.
                Ready ready = SessionHelper.findReady(viewModel.session);
                // Only the sender may delete the message
                if (ready != null && Objects.equals(message.senderId, ready.profile.uid)) {
                    PhotoUploadViewModel.launch(viewModel, new l0(viewModel, ready, message, null, 7), 3);
                }
                this.dialog.dismiss();
        }
    }
}
