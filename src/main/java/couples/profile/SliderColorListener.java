/*
 * Slider listener that paints the given view as a circle filled with the palette colour at the
 * slider's value.
 */
package couples.profile;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import app.couples.home.UiDecor;

import com.google.android.material.slider.Slider;

public final class SliderColorListener implements Slider.OnChangeListener {
    public final View view;

    public SliderColorListener(View view) {
        this.view = view;
    }

    @Override
    public final void onValueChange(Slider source, float value, boolean fromUser) {
        Slider slider = (Slider) source;
      GradientDrawable drawable =  new GradientDrawable();
      // Shape 1 is an oval. The float value is truncated to an index, so 2.0 picks
      // paletteColors[2], and the slider's range must stay within the array.
      drawable.setShape(1);
      drawable.setColor(UiDecor.paletteColors[(int) value]);
      this.view.setBackground(drawable);
    }
}
