/*
 * Immutable pill settings: an on/off switch, a pack start date, the pack length, how many days
 * ahead to remind about the next pack, and an optional daily reminder time. Value equality covers
 * all five fields, with the nullable date and time compared through Objects.equals.
 */
package app.cycle;

import java.time.LocalDate;
import java.time.LocalTime;
import kotlin.ranges.IntRange;

/** Pill pack and reminder settings. */
public final class PillSettings {
    public final boolean enabled;
    public final LocalDate packStart;
    public final int packDays;
    public final int remindDaysBefore;
    public final LocalTime dailyReminder;

    public PillSettings(boolean enabled, LocalDate packStart, int packDays, int remindDaysBefore, LocalTime dailyReminder) {
        this.enabled = enabled;
        this.packStart = packStart;
        this.packDays = packDays;
        this.remindDaysBefore = remindDaysBefore;
        this.dailyReminder = dailyReminder;
    }

    /**
     * These defaults leave both nullable fields null, so code that reads packStart or
     * dailyReminder from a fresh instance must handle null.
     */
    public PillSettings() {
        this(false, null, 28, 3, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PillSettings)) return false;
        PillSettings rhs = (PillSettings) other;
        if (enabled != rhs.enabled) return false;
        if (!java.util.Objects.equals(packStart, rhs.packStart)) return false;
        if (packDays != rhs.packDays) return false;
        if (remindDaysBefore != rhs.remindDaysBefore) return false;
        if (!java.util.Objects.equals(dailyReminder, rhs.dailyReminder)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Objects.hashCode maps a null date or time to 0, which keeps the hash in line with
        // equals.
        int result = Boolean.hashCode(enabled);
        result = 31 * result + java.util.Objects.hashCode(packStart);
        result = 31 * result + Integer.hashCode(packDays);
        result = 31 * result + Integer.hashCode(remindDaysBefore);
        result = 31 * result + java.util.Objects.hashCode(dailyReminder);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PillSettings(");
        sb.append("enabled=").append(enabled).append(", ");
        sb.append("packStart=").append(packStart).append(", ");
        sb.append("packDays=").append(packDays).append(", ");
        sb.append("remindDaysBefore=").append(remindDaysBefore).append(", ");
        sb.append("dailyReminder=").append(dailyReminder).append(")");
        return sb.toString();
    }

    /**
     * IntRange is closed, so this holds both 21 and 35, 15 values in all.
     */
    public static final IntRange DEFAULT = new IntRange(21, 35);
}
