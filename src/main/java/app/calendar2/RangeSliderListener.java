/*
 * Listens to a Material Slider and, on each value change, redraws the reminder rows through
 * CycleFragment.bindReminderRows with the two shared holders, the settings binding and the
 * fragment. The slider, new value and fromUser flag are ignored, so the same refresh runs whether
 * the change came from the user or from code.
 */
package app.calendar2;

import com.google.android.material.slider.Slider;

import binding.SettingsBinding;

import kotlin.jvm.internal.Ref;

public final class RangeSliderListener implements Slider.OnChangeListener {
    public final Ref.ObjectRef firstRef;
    public final Ref.ObjectRef secondRef;
    public final SettingsBinding binding;
    public final CycleFragment fragment;
    /**
     * Picks a switch branch in onValueChange; both branches make the same call.
     */
    public final int variant;

    public RangeSliderListener(int variant, Ref.ObjectRef firstRef, Ref.ObjectRef secondRef, SettingsBinding settingsBinding, CycleFragment cycleFragment) {
        this.variant = variant;
        this.binding = settingsBinding;
        this.firstRef = firstRef;
        this.fragment = cycleFragment;
        this.secondRef = secondRef;
    }

    @Override // app.slider.SliderListener
    public final void onValueChange(Slider sliderView, float value, boolean fromUser) {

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
