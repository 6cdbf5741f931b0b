package app.calendar2;

import app.slider.SliderListener;
import app.slider.SliderView;

import binding.SettingsBinding;

import kotlin.jvm.internal.Ref;

/**
 * Ignores the slider and its value. Each change rebinds the reminder rows from the two shared
 * refs, so it uses their current contents rather than values captured at construction.
 */
public final class RangeSliderListener implements SliderListener {
    public final Ref.ObjectRef firstRef;
    public final Ref.ObjectRef secondRef;
    public final SettingsBinding binding;
    public final CycleFragment fragment;
    public final int variant;

    public RangeSliderListener(int variant, Ref.ObjectRef firstRef, Ref.ObjectRef secondRef, SettingsBinding settingsBinding, CycleFragment cycleFragment) {
        this.variant = variant;
        this.binding = settingsBinding;
        this.firstRef = firstRef;
        this.fragment = cycleFragment;
        this.secondRef = secondRef;
    }

    @Override // app.slider.SliderListener
    public final void onValueChange(SliderView sliderView, float value) {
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
