/*
 * Immutable snapshot of one render of the month calendar: displayed month, selected date, today,
 * first weekday, grid cells, agenda, viewer uid, partner name and paired flag. equals, hashCode
 * and toString all cover the nine fields, so two screens built from equal data compare equal and
 * hash alike.
 */
package app.calendar;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.support.HashCombiner;

public final class CalendarScreen {
    public final List agenda;
    public final ArrayList cells;
    public final YearMonth month;
    /**
     * Not null-checked in the constructor, yet hashCode calls its hashCode, so hashing needs it
     * non-null.
     */
    public final DayOfWeek firstDayOfWeek;
    public final LocalDate selectedDate;
    public final LocalDate today;
    public final String viewerUid;
    public final String partnerName;
    public final boolean paired;

    /**
     * Throws on a null month, selected, today or viewerUid, naming the parameter; the other
     * arguments are stored as given, and the lists are kept by reference, not copied.
     */
    public CalendarScreen(YearMonth yearMonth, LocalDate localDate, LocalDate localDate2, DayOfWeek dayOfWeek, ArrayList arrayList, List list, String str, String str2, boolean z) {
        Intrinsics.checkNotNullParameter(yearMonth, "month");
        Intrinsics.checkNotNullParameter(localDate, "selected");
        Intrinsics.checkNotNullParameter(localDate2, "today");
        Intrinsics.checkNotNullParameter(str, "viewerUid");
        this.month = yearMonth;
        this.selectedDate = localDate;
        this.today = localDate2;
        this.firstDayOfWeek = dayOfWeek;
        this.cells = arrayList;
        this.agenda = list;
        this.viewerUid = str;
        this.partnerName = str2;
        this.paired = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalendarScreen)) {
            return false;
        }
        CalendarScreen calendarScreen = (CalendarScreen) obj;
        // cells and agenda are compared by calling equals on this object's value, so
        // they must be non-null. firstDayOfWeek is compared by identity, since enum constants are
        // unique.
        return Intrinsics.areEqual(this.month, calendarScreen.month) && Intrinsics.areEqual(this.selectedDate, calendarScreen.selectedDate) && Intrinsics.areEqual(this.today, calendarScreen.today) && this.firstDayOfWeek == calendarScreen.firstDayOfWeek && this.cells.equals(calendarScreen.cells) && this.agenda.equals(calendarScreen.agenda) && Intrinsics.areEqual(this.viewerUid, calendarScreen.viewerUid) && Intrinsics.areEqual(this.partnerName, calendarScreen.partnerName) && this.paired == calendarScreen.paired;
    }

    @Override
    public final int hashCode() {
        // Multiply-by-31 accumulation in field order month, selectedDate, today, firstDayOfWeek,
        // cells; any field added to equals must be folded in here too so equal screens keep equal
        // hashes.
        int iHashCode = (this.cells.hashCode() + ((this.firstDayOfWeek.hashCode() + ((this.today.hashCode() + ((this.selectedDate.hashCode() + (this.month.hashCode() * 31)) * 31)) * 31)) * 31)) * 31;
        // agenda is added next, then viewerUid and partnerName are folded in through
        // HashCombiner.combineString with multiplier 31, in that order.
        int combined = HashCombiner.combineString(HashCombiner.combineString((this.agenda.hashCode() + iHashCode) * 31, 31, this.viewerUid), 31, this.partnerName);

        // Boolean.hashCode gives 1231 for true and 1237 for false, added last for paired.
        return Boolean.hashCode(this.paired) + combined;
    }

    @Override
    public final String toString() {
        // Labels selectedDate as "selected", matching the constructor's null-check name.
        return "CalendarScreen(month=" + this.month + ", selected=" + this.selectedDate + ", today=" + this.today + ", firstDayOfWeek=" + this.firstDayOfWeek + ", cells=" + this.cells + ", agenda=" + this.agenda + ", viewerUid=" + this.viewerUid + ", partnerName=" + this.partnerName + ", paired=" + this.paired + ")";
    }
}
