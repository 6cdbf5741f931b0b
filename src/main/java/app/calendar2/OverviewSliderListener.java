/*
 * Listens to a Material Slider and, on every value change, re-runs CycleFragment.bindSliderLabels
 * with the stored AppService and fragment. The slider, the new value and the fromUser flag are not
 * read, so the refresh is the same whichever slider moved and however it moved.
 */
package app.calendar2;

import app.core3.AppService;
import com.google.android.material.slider.Slider;

public final class OverviewSliderListener implements Slider.OnChangeListener {
    public final AppService appService;
    public final CycleFragment fragment;
    public final int variant;

    public OverviewSliderListener(AppService appService, CycleFragment cycleFragment, int variant) {
        this.variant = variant;
        this.appService = appService;
        this.fragment = cycleFragment;
    }

    @Override // app.slider.SliderListener
    public final void onValueChange(Slider sliderView, float value, boolean fromUser) {

        // Every variant rebinds the slider labels the same way.
        switch (this.variant) {
            case 0:
                CycleFragment.bindSliderLabels(this.appService, this.fragment);
                return;
            default:
                CycleFragment.bindSliderLabels(this.appService, this.fragment);
                return;
        }
    }
}
