package app.shape;

import app.shape.v_2;

public final class PointedEdge extends DefaultCallbacks {
  public final float inset;

  public PointedEdge(float inset) {
    // The stored inset is 0.001 below the argument, so 4 becomes 3.999.
    this.inset = inset - 1e-3f;
  }

  @Override
  public final void addSegment(float length, float center, float fraction, v_2 path) {
    // sqrt is inset·√2/2, and sqrt2 is √(inset² − sqrt²), which equals it. For inset 4, both are
    // about 2.83.
    float sqrt = (float) (((Math.sqrt(2.0d) * inset) / 2.0d));
    float sqrt2 = (float) Math.sqrt(Math.pow(inset, 2.0d) - Math.pow(sqrt, 2.0d));
    path.d(center - sqrt, (float) ((((-((Math.sqrt(2.0d) * inset) - inset)) + sqrt2))), 270.0f, 0.0f);
    path.c(center, (float) ((-((Math.sqrt(2.0d) * inset) - inset))));
    path.c(center + sqrt, (float) ((-((Math.sqrt(2.0d) * inset) - inset)) + sqrt2));
  }
}
