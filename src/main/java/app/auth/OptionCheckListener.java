/*
 * One toggle-group callback has two behaviours, chosen by kind, and each casts target to a
 * different type. Kind 0 takes the profile form binding and shows the cycle card only while female
 * is selected. Every other kind takes the preference store and turns the checked theme button into
 * a night mode.
 */
package app.auth;

import androidx.appcompat.app.AppCompatDelegate;

import app.ustwo.couples.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;

import app.compat.ViewHelpers;

import app.cycle.Gender;

import com.google.android.material.button.MaterialButtonToggleGroup;

import app.widget.PrefsStore;

import viewbinding.LayoutBinding;

public final class OptionCheckListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final int kind;
    public final Object target;

    public OptionCheckListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        switch (this.kind) {
            case 0: {
                LayoutBinding binding = (LayoutBinding) this.target;
                boolean isFemaleSelected = ProfileSetupFragment.selectedGender(binding) == Gender.FEMALE;
                ViewHelpers.setVisible((MaterialCardView) binding.card, isFemaleSelected);
                // Hiding the card also unchecks its second switch, so no option stays on behind a
                // hidden card.
                if (!isFemaleSelected) {
                    ((MaterialSwitch) binding.secondSwitch).setChecked(false);
                }
                return;
            }
            default: {
                PrefsStore prefsStore = (PrefsStore) this.target;
                // Uncheck events are ignored and only the newly checked button sets the mode; for
                // example, themeDark gives 2.
                if (isChecked) {
                    // 1 = light, 2 = dark, -1 = follow the system.
                    int mode = checkedId == R.id.themeLight ? 1 : checkedId == R.id.themeDark ? 2 : -1;
                    // An unchanged mode is skipped; otherwise the value is stored before
                    // AppCompatDelegate applies it.
                    if (mode != prefsStore.prefs.getInt("nightMode", -1)) {
                        prefsStore.prefs.edit().putInt("nightMode", mode).apply();
                        AppCompatDelegate.setDefaultNightMode(mode);
                        break;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
        }
    }
}
