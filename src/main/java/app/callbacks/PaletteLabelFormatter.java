package app.callbacks;

import com.google.android.material.slider.LabelFormatter;

/** The custom palette slider's label: the hue's number. */
public final class PaletteLabelFormatter implements LabelFormatter {
    @Override
    public String getFormattedValue(float value) {
        return String.valueOf(Math.round(value));
    }
}
