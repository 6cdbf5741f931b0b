package c;

import android.widget.CompoundButton;

import app.cycle.SharingSettings;
import com.google.android.material.materialswitch.MaterialSwitch;

import kotlin.jvm.functions.Function1;

import viewbinding.LayoutBinding;

/**
 * The cycle-sharing switches (include_sharing, in a), shown from SharingSettings; every change hands the
 * switches' settings to onChange. The detail switches only apply while sharing is on.
 */
public class t_2 {
    public final LayoutBinding a;
    public final Function1 onChange;

    public t_2(LayoutBinding sharing, Function1 onChange) {
        this.a = sharing;
        this.onChange = onChange;
    }

    /** Shows settings (the partner they are shared with is partnerName). */
    public final void d(String partnerName, SharingSettings settings) {
        LayoutBinding b = this.a;
        b.firstSwitch.setOnCheckedChangeListener(null);
        b.secondSwitch.setOnCheckedChangeListener(null);
        b.thirdSwitch.setOnCheckedChangeListener(null);
        b.fourthSwitch.setOnCheckedChangeListener(null);
        b.firstSwitch.setChecked(settings.enabled);
        b.secondSwitch.setChecked(settings.phases);
        b.thirdSwitch.setChecked(settings.moodAndSymptoms);
        b.fourthSwitch.setChecked(settings.intimacy);
        updateEnabled();
        CompoundButton.OnCheckedChangeListener listener = (button, checked) -> {
            updateEnabled();
            this.onChange.invoke(current());
        };
        b.firstSwitch.setOnCheckedChangeListener(listener);
        b.secondSwitch.setOnCheckedChangeListener(listener);
        b.thirdSwitch.setOnCheckedChangeListener(listener);
        b.fourthSwitch.setOnCheckedChangeListener(listener);
    }

    /** The settings the switches show. */
    public final SharingSettings current() {
        LayoutBinding b = this.a;
        return new SharingSettings(b.firstSwitch.isChecked(), b.secondSwitch.isChecked(), b.thirdSwitch.isChecked(), b.fourthSwitch.isChecked());
    }

    private void updateEnabled() {
        boolean on = this.a.firstSwitch.isChecked();
        for (MaterialSwitch detail : new MaterialSwitch[]{this.a.secondSwitch, this.a.thirdSwitch, this.a.fourthSwitch}) {
            detail.setEnabled(on);
        }
    }
}
