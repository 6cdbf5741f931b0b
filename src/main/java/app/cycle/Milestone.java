/*
 * One dated event produced by milestonesBetween: its kind, its date and a count whose meaning
 * follows the kind. The count is years for ANNIVERSARY, months for MONTHS, elapsed days for DAYS
 * and the age reached for both birthday kinds. Equality and hashing use all three fields.
 */
package app.cycle;

import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDate;

/** 1 件のマイルストーン。 */
public final class Milestone {
    public final MilestoneType type;
    public final LocalDate date;
    public final int value;

    public Milestone(MilestoneType type, LocalDate date, int value) {
        this.type = type;
        this.date = date;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Milestone)) return false;
        Milestone d = (Milestone) o;
        if (!(type == d.type)) return false;
        if (!Intrinsics.areEqual(date, d.date)) return false;
        if (value == d.value) return true;
        return false;
    }

    @Override
    public int hashCode() {
        int r = type.hashCode();
        r = r * 31 + date.hashCode();
        r = r * 31 + value;
        return r;
    }

    @Override
    public String toString() {
        return "Milestone(type=" + type +
            ", date=" + date +
            ", value=" + value +
            ")";
    }
}
