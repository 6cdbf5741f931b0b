package chat;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** A reaction button of the message sheet; ActionClickListener kind 0 sets the reaction. */
public final class ReactionClickListener implements View.OnClickListener {
    public final ActionClickListener action;

    public ReactionClickListener(Fragment host, Object message, Object reaction, BottomSheetDialog dialog, int kind) {
        this.action = new ActionClickListener(host, message, reaction, dialog, kind);
    }

    @Override
    public void onClick(View view) {
        action.onClick(view);
    }
}
