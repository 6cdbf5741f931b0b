package app.cycle;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Kind of a planner entry; stored by name in entries.type. */
public enum EntryType {
    TASK,
    EVENT,
    NOTE,
    REMINDER;

    public static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    /** The same list, as the planner editor names it (its chips follow this order). */
    public static final EnumEntries ENTRIES = entries;
}
