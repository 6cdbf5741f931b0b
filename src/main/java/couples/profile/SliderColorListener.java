package couples.profile;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import app.couples.home.UiDecor;

import com.google.android.material.slider.Slider;

public final class SliderColorListener implements s6.a_2 {
    public final View view;

    public SliderColorListener(View view) {
        this.view = view;
    }

    @Override
    public final void a(s6.d_2 source, float value) {
        Slider slider = (Slider) source;
      GradientDrawable drawable =  new GradientDrawable();
      // Shape 1 is GradientDrawable.OVAL.
      drawable.setShape(1);
      // The slider value is truncated to an index, so 2.7 selects paletteColors[2]. A value at or
      // beyond the array length throws.
      drawable.setColor(UiDecor.paletteColors[(int) value]);
      this.view.setBackground(drawable);
    }
}
