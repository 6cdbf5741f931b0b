/*
 * Responds to a compound button's checked-state change by re-running
 * CycleFragment.bindReminderRows with the two shared Ref.ObjectRef holders, the settings binding
 * and the fragment it was built with. The new checked value is never read, so the rows are redrawn
 * from whatever the holders and binding contain at that moment.
 */
package app.calendar2;

import android.widget.CompoundButton;

import binding.SettingsBinding;

import kotlin.jvm.internal.Ref;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Ref.ObjectRef firstRef;
    public final Ref.ObjectRef secondRef;
    public final SettingsBinding binding;
    public final CycleFragment fragment;
    /**
     * Selects a switch branch in onCheckedChanged; both branches make the same call, so any int
     * value behaves alike.
     */
    public final int variant;

    public CheckChangeListener(int variant, Ref.ObjectRef firstRef, Ref.ObjectRef secondRef, SettingsBinding settingsBinding, CycleFragment cycleFragment) {
        this.variant = variant;
        this.binding = settingsBinding;
        this.firstRef = firstRef;
        this.fragment = cycleFragment;
        this.secondRef = secondRef;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Every variant rebinds the reminder rows the same way.
        switch (this.variant) {
            case 0:
                CycleFragment.bindReminderRows(this.firstRef, this.secondRef, this.binding, this.fragment);
                return;
            default:
                CycleFragment.bindReminderRows(this.firstRef, this.secondRef, this.binding, this.fragment);
                return;
        }
    }
}
