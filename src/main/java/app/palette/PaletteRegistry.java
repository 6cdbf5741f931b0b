package app.palette;

import android.app.Activity;

import app.couples.home.PaletteKind;
import app.couples.home.UiDecor;

import com.google.android.material.color.DynamicColors;

/** Looks up the stored "palette" preference and applies it to an activity's theme. */
public final class PaletteRegistry {
    private PaletteRegistry() {
    }

    /** The palette with this key; an unknown key gives ROSE, the default. */
    public static PaletteKind fromKey(String key) {
        for (PaletteKind kind : PaletteKind.values()) {
            if (kind.key.equals(key)) {
                return kind;
            }
        }
        return PaletteKind.ROSE;
    }

    /**
     * Applies a stored palette value before the activity inflates its views: "hue:N" (N in 0..23)
     * takes UiDecor.hueThemeOverlays[N], "dynamic" the system's dynamic colours, any other key its
     * named palette.
     */
    public static void apply(Activity activity, String stored) {
        String value = stored != null ? stored : "rose";
        if (value.startsWith("hue:")) {
            try {
                int hue = Integer.parseInt(value.substring(4));
                if (hue >= 0 && hue < UiDecor.hueThemeOverlays.length) {
                    activity.getTheme().applyStyle(UiDecor.hueThemeOverlays[hue], true);
                    return;
                }
            } catch (NumberFormatException e) {
                // not a custom hue: falls back to the named lookup below
            }
        }
        PaletteKind kind = fromKey(value);
        if (kind == PaletteKind.DYNAMIC) {
            DynamicColors.applyToActivityIfAvailable(activity);
        } else if (kind.themeOverlay != 0) {
            activity.getTheme().applyStyle(kind.themeOverlay, true);
        }
    }
}
