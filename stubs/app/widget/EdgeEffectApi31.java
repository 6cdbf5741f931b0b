package app.widget;

import android.widget.EdgeEffect;

/** Stand-in for AndroidX core's private EdgeEffectCompat.Api31Impl: the API 31 stretch calls. */
public final class EdgeEffectApi31 {
    public static float getDistance(EdgeEffect edgeEffect) {
        return edgeEffect.getDistance();
    }

    public static float onPull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        return edgeEffect.onPullDistance(deltaDistance, displacement);
    }
}
