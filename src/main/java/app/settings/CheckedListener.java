package app.settings;

import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

/**
 * A settings switch of the profile screen that writes its state to the "app" preferences. Kind 2
 * is the chat-preview switch ("chatPreview"): off hides the message text in chat notifications.
 */
public final class CheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Fragment fragment;

    public CheckedListener(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        fragment.requireContext().getApplicationContext().getSharedPreferences("app", 0).edit()
                .putBoolean("chatPreview", isChecked).apply();
    }
}
