/*
 * Routes EdgeEffect distance and pull calls to EdgeEffectApi31 on API level 31 and above, and
 * falls back for older levels.
 */
package app.compat;

import android.os.Build;
import android.widget.EdgeEffect;

import app.widget.EdgeEffectApi21;
import app.widget.EdgeEffectApi31;

public abstract class EdgeEffectCompat {
    public static float getDistance(EdgeEffect edgeEffect) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.getDistance(edgeEffect);
        }
        // Below API 31 the distance is always reported as 0.
        return 0.0f;
    }

    public static float onPull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.onPull(edgeEffect, deltaDistance, displacement);
        }
        // Older levels pass the pull to EdgeEffectApi21 and return deltaDistance unchanged.
        EdgeEffectApi21.onPull(edgeEffect, deltaDistance, displacement);
        return deltaDistance;
    }
}
