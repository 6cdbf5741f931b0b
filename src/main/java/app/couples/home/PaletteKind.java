package app.couples.home;

import app.ustwo.couples.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The named colour palettes the profile offers (stored in the "app" preferences as "palette" =
 * key): the label, the chip's swatch colour and the theme overlay the activity applies. DYNAMIC
 * takes the wallpaper colours where the system has them; ROSE is the app theme itself.
 */
public enum PaletteKind {
    DYNAMIC("dynamic", R.string.palette_dynamic, 0, 0),
    ROSE("rose", R.string.palette_rose, 0xFF9E2E4A, 0),
    LEOPARD("leopard", R.string.palette_leopard, 0xFF8A5A24, R.style.ThemeOverlay_RalroTix_Leopard);

    public static final EnumEntries<PaletteKind> entries = EnumEntriesKt.enumEntries(values());

    public final String key;
    public final int labelRes;
    public final int colorValue;
    /** 0 when the app theme is kept as it is. */
    public final int themeOverlay;

    PaletteKind(String key, int labelRes, int colorValue, int themeOverlay) {
        this.key = key;
        this.labelRes = labelRes;
        this.colorValue = colorValue;
        this.themeOverlay = themeOverlay;
    }
}
