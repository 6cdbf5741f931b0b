/*
 * Redraws the auth form whenever a consent checkbox is toggled by calling AuthFragment.updateForm,
 * so the submit button's enabled state follows the boxes.
 */
package app.auth;

import android.widget.CompoundButton;

import binding.SettingsBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentCheckListener
        implements CompoundButton.OnCheckedChangeListener {
    public final int classId;
    public final SettingsBinding binding;
    public final AuthFragment fragment;

    public ConsentCheckListener(int classId, SettingsBinding binding, AuthFragment fragment) {
        this.classId = classId;
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // classId 0 is attached to the terms box and 1 to the personal-data box, but both branches
        // do the same thing. The new checked value is ignored because updateForm rereads both
        // boxes itself.
        switch (this.classId) {
            case 0:
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                AuthFragment.updateForm(this.binding, this.fragment);
                return;
            default:
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                AuthFragment.updateForm(this.binding, this.fragment);
                return;
        }
    }
}
