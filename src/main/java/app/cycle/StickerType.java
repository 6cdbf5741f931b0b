package app.cycle;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** A chat sticker; a STICKER message stores its id in stickerId. Labels and poses follow the ordinal. */
public enum StickerType {
    LOVE("love"),
    KISS("kiss"),
    HUG("hug"),
    LOL("lol"),
    MISS_YOU("miss_you"),
    GRUMPY("grumpy"),
    SORRY("sorry"),
    PROUD("proud"),
    HUNGRY("hungry"),
    SLEEPY("sleepy"),
    GOOD_MORNING("good_morning"),
    GOOD_NIGHT("good_night");

    public static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public final String id;

    StickerType(String id) {
        this.id = id;
    }

    /** The sticker with this id, or null. */
    public static StickerType findTheme(String id) {
        return Milestones.findTheme(id);
    }
}
