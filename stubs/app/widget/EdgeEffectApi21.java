package app.widget;

import android.widget.EdgeEffect;

/** Stand-in for AndroidX core's private EdgeEffectCompat.Api21Impl: the plain pull. */
public final class EdgeEffectApi21 {
    public static void onPull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        edgeEffect.onPull(deltaDistance, displacement);
    }
}
