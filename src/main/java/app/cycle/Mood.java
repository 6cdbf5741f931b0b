package app.cycle;

import java.util.List;
import kotlin.enums.EnumEntriesKt;

/** A mood logged for a day; stored by name, labelled by ordinal. */
public enum Mood {
    HAPPY,
    CALM,
    ENERGETIC,
    SENSITIVE,
    IRRITABLE,
    ANXIOUS,
    SAD,
    TIRED;

    /** Every mood, in declaration order (the order of the day sheet's chips). */
    public static final List ALL = EnumEntriesKt.enumEntries(values());
}
