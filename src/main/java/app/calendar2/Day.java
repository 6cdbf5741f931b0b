/*
 * Value type for one date cell in the calendar grid, pairing a LocalDate with the grid column it
 * occupies; two Days are equal only when both the date and the column match.
 */
package app.calendar2;

import java.time.LocalDate;

import kotlin.jvm.internal.Intrinsics;

public final class Day implements CalendarItem {
    public final int column;
    public final LocalDate date;

    public Day(LocalDate date, int column) {
        this.date = date;
        this.column = column;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Day)) {
            return false;
        }
        Day day = (Day) obj;
        return Intrinsics.areEqual(this.date, day.date) && this.column == day.column;
    }

    @Override
    public final int hashCode() {
        // Equivalent to 31 * date.hashCode() + column; date must be non-null here.
        return Integer.hashCode(this.column) + (this.date.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Day(date=" + this.date + ", column=" + this.column + ")";
    }
}
