/*
 * Immutable record of one calendar entry: owner, type, title, notes, date and optional time,
 * shared flag, completion state and an optional reminder lead. The constructor rejects a null id,
 * ownerId, title, notes or date through Intrinsics checks; the other reference fields may be null.
 * copy builds a variant from a bitmask that says which fields come from the source entry, and
 * CalendarMerger uses it to force the shared flag. Equality compares every field, updatedAt
 * included.
 */
package app.cycle;

import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDate;
import java.time.LocalTime;

/** 予定 1 件。 */
public final class CalendarEntry {
    public final String id;
    public final String ownerId;
    public final EntryType type;
    public final String title;
    public final String notes;
    public final LocalDate date;
    public final LocalTime time;
    public final boolean shared;
    public final boolean completed;
    /** 事前通知のリード時間 (分)。 */
    public final Integer remindMinutesBefore;
    public final Long completedAt;
    public final String completedBy;

    /**
     * A primitive long, so unlike completedAt it cannot be null; it takes part in equals and
     * hashCode, so two entries that differ only in updatedAt compare unequal.
     */
    public final long updatedAt;
    /**
     * Set to 09:00 once in the static block below; the constructor does not apply it, so a null
     * time passed in stays null.
     */
    public static final LocalTime DEFAULT_TIME;

    static {
        LocalTime time = LocalTime.of(9, 0);
        Intrinsics.checkNotNullExpressionValue(time, "of(...)");
        DEFAULT_TIME = time;
    }

    public CalendarEntry(
        String id,
        String ownerId,
        EntryType type,
        String title,
        String notes,
        LocalDate date,
        LocalTime time,
        boolean shared,
        boolean completed,
        Integer remindMinutesBefore,
        long updatedAt,
        String completedBy,
        Long completedAt
    ) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(ownerId, "ownerId");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(notes, "notes");
        Intrinsics.checkNotNullParameter(date, "date");
        this.id = id;
        this.ownerId = ownerId;
        this.type = type;
        this.title = title;
        this.notes = notes;
        this.date = date;
        this.time = time;
        this.shared = shared;
        this.completed = completed;
        this.remindMinutesBefore = remindMinutesBefore;
        this.updatedAt = updatedAt;
        this.completedBy = completedBy;
        this.completedAt = completedAt;
    }

    /**
     * Each set mask bit keeps the source entry's value and ignores the matching argument: 1 id, 2
     * ownerId, 8 title, 16 notes, 128 shared, 256 completed, 1024 updatedAt, 2048 completedBy,
     * 4096 completedAt. type, date, time and remindMinutesBefore have no parameter and are copied
     * from the source every time. Example: 8063 sets every listed bit except 128, so only shared
     * comes from the argument.
     */
    public static CalendarEntry copy(
        CalendarEntry entry,
        String id,
        String ownerId,
        String title,
        String notes,
        boolean shared,
        boolean completed,
        long updatedAt,
        String completedBy,
        Long completedAt,
        int mask
    ) {
        if ((mask & 1) != 0) id = entry.id;
        if ((mask & 2) != 0) ownerId = entry.ownerId;
        EntryType type = entry.type;
        if ((mask & 8) != 0) title = entry.title;
        if ((mask & 16) != 0) notes = entry.notes;
        LocalDate date = entry.date;
        LocalTime time = entry.time;
        if ((mask & 128) != 0) shared = entry.shared;
        if ((mask & 256) != 0) completed = entry.completed;
        Integer remindMinutesBefore = entry.remindMinutesBefore;
        if ((mask & 1024) != 0) updatedAt = entry.updatedAt;
        if ((mask & 2048) != 0) completedBy = entry.completedBy;
        if ((mask & 4096) != 0) completedAt = entry.completedAt;
        // The result goes through the public constructor, so its null checks run again on the
        // chosen values.
        return new CalendarEntry(id, ownerId, type, title, notes, date, time, shared, completed, remindMinutesBefore, updatedAt, completedBy, completedAt);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CalendarEntry)) return false;
        CalendarEntry d = (CalendarEntry) o;
        if (!Intrinsics.areEqual(id, d.id)) return false;
        if (!Intrinsics.areEqual(ownerId, d.ownerId)) return false;
        if (!(type == d.type)) return false;
        if (!Intrinsics.areEqual(title, d.title)) return false;
        if (!Intrinsics.areEqual(notes, d.notes)) return false;
        if (!Intrinsics.areEqual(date, d.date)) return false;
        if (!Intrinsics.areEqual(time, d.time)) return false;
        if (shared != d.shared) return false;
        if (completed != d.completed) return false;
        if (!Intrinsics.areEqual(remindMinutesBefore, d.remindMinutesBefore)) return false;
        if (!(updatedAt == d.updatedAt)) return false;
        if (!Intrinsics.areEqual(completedBy, d.completedBy)) return false;
        if (!Intrinsics.areEqual(completedAt, d.completedAt)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Nullable fields add 0 when null and the rest are folded with the 31 multiplier in
        // declaration order, covering the same fields equals compares.
        int r = id.hashCode();
        r = r * 31 + ownerId.hashCode();
        r = r * 31 + type.hashCode();
        r = r * 31 + title.hashCode();
        r = r * 31 + notes.hashCode();
        r = r * 31 + date.hashCode();
        r = r * 31 + (time == null ? 0 : time.hashCode());
        r = r * 31 + Boolean.hashCode(shared);
        r = r * 31 + Boolean.hashCode(completed);
        r = r * 31 + (remindMinutesBefore == null ? 0 : remindMinutesBefore.hashCode());
        r = r * 31 + Long.hashCode(updatedAt);
        r = r * 31 + (completedBy == null ? 0 : completedBy.hashCode());
        r = r * 31 + (completedAt == null ? 0 : completedAt.hashCode());
        return r;
    }

    @Override
    public String toString() {
        return "CalendarEntry(id=" + id +
            ", ownerId=" + ownerId +
            ", type=" + type +
            ", title=" + title +
            ", notes=" + notes +
            ", date=" + date +
            ", time=" + time +
            ", shared=" + shared +
            ", completed=" + completed +
            ", remindMinutesBefore=" + remindMinutesBefore +
            ", updatedAt=" + updatedAt +
            ", completedBy=" + completedBy +
            ", completedAt=" + completedAt +
            ")";
    }
}
