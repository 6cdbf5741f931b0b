package app.cycle;

import java.util.List;
import kotlin.enums.EnumEntriesKt;

/** Menstrual flow logged for a day, lightest first; the day sheet shows ordinal + 1 drops. */
public enum FlowLevel {
    SPOTTING,
    LIGHT,
    MEDIUM,
    HEAVY;

    /** Every level, lightest first. */
    public static final List ALL = EnumEntriesKt.enumEntries(values());
}
