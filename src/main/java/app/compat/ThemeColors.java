package app.compat;

import android.view.View;

import com.google.android.material.color.MaterialColors;

/** Colours of the current theme, looked up by attribute. */
public final class ThemeColors {
    private ThemeColors() {
    }

    /** The colour the view's theme gives the attribute. */
    public static int resolve(View view, int attr) {
        return MaterialColors.getColor(view, attr);
    }

    /** Same as {@link #resolve}, under the name the doodle screen uses. */
    public static int resolveColor(View view, int attr) {
        return resolve(view, attr);
    }
}
