/*
 * A corner path made of one straight diagonal, built from sine values that reduce to fixed
 * numbers.
 */
package app.shape;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

public final class SineEdge extends CornerTreatment {
  @Override
  public final void getCornerPath(ShapePath outline, float angle, float interpolation, float length) {
    outline.reset(0F, interpolation * length, 180F, 90F);
    // sin(90°) is 1 and sin(0°) is 0, so with interpolation 0.5 and length 8 the line runs from
    // (0, 4) to (4, 0).
    double sine = Math.sin(Math.toRadians(90));
    outline.lineTo((float) (sine * interpolation * length), (float) (Math.sin(Math.toRadians(0)) * interpolation * length));
  }
}
