package app.cycle;

import java.util.List;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** A status activity ("what I'm doing"); statuses.activityId stores its key. Labels and poses follow the ordinal. */
public enum Nudge {
    THINKING_OF_YOU("thinking_of_you"),
    MISSING_YOU("missing_you"),
    WORKING("working"),
    STUDYING("studying"),
    RELAXING("relaxing"),
    EATING("eating"),
    COFFEE("coffee"),
    SLEEPING("sleeping"),
    ON_THE_WAY("on_the_way"),
    WORKOUT("workout"),
    GAMING("gaming"),
    SHOPPING("shopping");

    public static final Companion Companion = new Companion();
    public static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    /** Every activity in declaration order (the quick-status widget buttons follow it). */
    public static final List ALL = entries;

    public final String key;
    /** The key, as the status widget stores it in statuses.activityId. */
    public final String activityId;

    Nudge(String key) {
        this.key = key;
        this.activityId = key;
    }

    /** Lookups by key live in {@link Milestones#findNudge}. */
    public static final class Companion {
    }
}
