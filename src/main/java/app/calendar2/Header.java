/*
 * Calendar list item marking the start of a month; equality and hash depend only on the YearMonth,
 * so two headers for the same month are interchangeable.
 */
package app.calendar2;

import java.time.YearMonth;

import kotlin.jvm.internal.Intrinsics;

public final class Header implements CalendarItem {
    public final YearMonth month;

    public Header(YearMonth yearMonth) {
        this.month = yearMonth;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof Header) && Intrinsics.areEqual(this.month, ((Header) obj).month);
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException if month is null.
        return this.month.hashCode();
    }

    @Override
    public final String toString() {
        return "Header(month=" + this.month + ")";
    }
}
