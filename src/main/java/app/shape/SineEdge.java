package app.shape;

import app.compat.fa_2;

import app.shape.v_2;

public final class SineEdge extends fa_2 {
  @Override
  public final void a(v_2 outline, float length, float interpolation) {
    outline.d(0F, interpolation * length, 180F, 90F);
    // sin 90° is 1 and sin 0° is 0, so the line ends at (interpolation·length, 0). For example,
    // length 10 at 0.5 ends at (5, 0).
    double sine = Math.sin(Math.toRadians(90));
    outline.c((float) (sine * interpolation * length), (float) (Math.sin(Math.toRadians(0)) * interpolation * length));
  }
}
