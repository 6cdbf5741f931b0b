/*
 * Holds the shared drawing settings for a shape drawable: shape model, colors, tint mode, scale,
 * alpha, translation, insets and paint style. newDrawable builds a new drawable from this state,
 * and the copy constructor lets one drawable take its own copy of another's settings.
 */
package app.shape;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.shape.h_2;

import com.google.android.material.elevation.ElevationOverlayProvider;
import com.google.android.material.shape.ShapeAppearanceModel;

public class ShapeState extends Drawable.ConstantState {

  public ShapeAppearanceModel shape;
  public ElevationOverlayProvider shadow;
  public float rotation;
  public ColorStateList fillColor = null;
  public ColorStateList strokeColor = null;
  public ColorStateList rippleColor = null;
  /**
   * The defaults give an unscaled, fully opaque (alpha 255), untranslated shape with no insets
   * that is both filled and stroked.
   */
  public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
  public Rect padding = null;
  public float scaleX = 1.0f;
  public float scaleY = 1.0f;
  public int alpha = 255;
  public float translationX = 0.0f;
  public float translationY = 0.0f;
  public int leftInset = 0;
  public int topInset = 0;
  public int rightInset = 0;
  public int bottomInset = 0;
  public Paint.Style paintStyle = Paint.Style.FILL_AND_STROKE;

  public ShapeState(ShapeAppearanceModel shape) {
    this.shape = shape;
    shadow = null;
  }

  /**
   * Copies every field, but only padding gets a fresh Rect. The shape model, overlay provider and
   * color lists stay shared with the source, so changing them in place affects both states.
   */
  public ShapeState(ShapeState state) {
    shape = state.shape;
    shadow = state.shadow;
    rotation = state.rotation;
    fillColor = state.fillColor;
    strokeColor = state.strokeColor;
    tintMode = state.tintMode;
    rippleColor = state.rippleColor;
    alpha = state.alpha;
    scaleX = state.scaleX;
    rightInset = state.rightInset;
    leftInset = state.leftInset;
    scaleY = state.scaleY;
    translationX = state.translationX;
    translationY = state.translationY;
    topInset = state.topInset;
    bottomInset = state.bottomInset;
    paintStyle = state.paintStyle;
    // A null source padding leaves this copy's padding null.
    if (state.padding != null) {
      padding = new Rect(state.padding);
    }
  }

  @Override
  public Drawable newDrawable() {
    h_2 drawable = new h_2(this);
    // Each call returns a separate drawable that points back at this same state object.
    drawable.f = true;
    return drawable;
  }

  @Override
  public final int getChangingConfigurations() {
    // Zero reports that no configuration change affects this state.
    return 0;
  }
}
