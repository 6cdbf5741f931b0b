/*
 * Timeline row that marks a calendar date, used beside Bubble as a TimelineItem; equality and
 * hashing depend on the date alone, so two rows for the same day are equal.
 */
package app.cycle;

import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDate;

public final class Day implements TimelineItem {
    public final LocalDate date;

    public Day(LocalDate date) {
        this.date = date;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Day)) return false;
        Day d = (Day) o;
        if (!Intrinsics.areEqual(date, d.date)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return date.hashCode();
    }

    @Override
    public String toString() {
        return "Day(date=" + date + ")";
    }
}
