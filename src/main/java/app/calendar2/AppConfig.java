package app.calendar2;

import app.ustwo.couples.R;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import java.util.List;

/**
 * The backgrounds of the cycle screen's hero card. key is stored under "heroBackground" in the
 * settings; colors is the diagonal gradient of the card and of its swatch (null: the theme's
 * colours, the leopard pattern or the user's photo); showsFlower adds the hibiscus overlay.
 */
public enum AppConfig {
    THEME("theme", R.string.hero_bg_theme, null, false),
    SUNSET("sunset", R.string.hero_bg_sunset, new int[]{0xFFFFB199, 0xFFFF6F91}, false),
    OCEAN("ocean", R.string.hero_bg_ocean, new int[]{0xFF8EC5FC, 0xFF3A7BD5}, false),
    TROPICAL("tropical", R.string.hero_bg_tropical, new int[]{0xFFFFD194, 0xFFFF7E5F}, true),
    LEOPARD("leopard", R.string.hero_bg_leopard, null, false),
    PHOTO("photo", R.string.hero_bg_photo, null, false);

    public static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    /** The same list, in the order of the picker's swatches. */
    public static final List ALL = entries;
    public static final Companion Companion = new Companion();

    /** The companion object of the hero backgrounds; it holds nothing. */
    public static final class Companion {
    }

    public final String key;
    public final int labelRes;
    public final int[] colors;
    public final boolean showsFlower;

    AppConfig(String key, int labelRes, int[] colors, boolean showsFlower) {
        this.key = key;
        this.labelRes = labelRes;
        this.colors = colors;
        this.showsFlower = showsFlower;
    }
}
