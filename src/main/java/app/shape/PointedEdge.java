/*
 * Draws a shape edge with a small V-shaped point at the given center instead of a straight line.
 */
package app.shape;

import com.google.android.material.shape.ShapePath;

public final class PointedEdge extends DefaultCallbacks {
  public final float inset;

  public PointedEdge(float inset) {
    // Shrinking the inset by 1e-3 keeps it slightly under the requested size.
    this.inset = inset - 1e-3f;
  }

  @Override
  public final void getEdgePath(float length, float center, float fraction, ShapePath path) {
    // For inset 10 (stored as 9.999), both half-widths come to about 7.07 and the tip sits at y =
    // -(sqrt(2) * 10 - 10), about -4.14. The path runs from (center-7.07, 2.93) up to (center,
    // -4.14) and back down to (center+7.07, 2.93).
    float sqrt = (float) (((Math.sqrt(2.0d) * inset) / 2.0d));
    float sqrt2 = (float) Math.sqrt(Math.pow(inset, 2.0d) - Math.pow(sqrt, 2.0d));
    path.reset(center - sqrt, (float) ((((-((Math.sqrt(2.0d) * inset) - inset)) + sqrt2))), 270.0f, 0.0f);
    path.lineTo(center, (float) ((-((Math.sqrt(2.0d) * inset) - inset))));
    path.lineTo(center + sqrt, (float) ((-((Math.sqrt(2.0d) * inset) - inset)) + sqrt2));
  }
}
