/*
 * Holds one immutable snapshot of a calendar month view: the month, the weekday that starts each
 * row, the selected date, the list of grid cells, a partner flag, and three optional detail values
 * (phase, log, intimacy). Equality and hashing cover every field, so two snapshots built from
 * equal data compare equal and hash alike; the three detail fields may be null, while the first
 * four must be non-null for hashing.
 */
package app.calendar2;

import app.calendar.IntimacyDetail;
import app.cycle.CyclePhase;
import app.cycle.DayLog;
import app.support.HashCombiner;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class CycleCalendar {
    public final YearMonth month;
    public final DayOfWeek firstDayOfWeek;
    public final LocalDate selected;
    /**
     * Compared with ArrayList.equals, which is order-sensitive, so the same cells in a different
     * order make two snapshots unequal.
     */
    public final ArrayList cells;
    public final boolean fromPartner;
    public final CyclePhase phase;
    public final DayLog log;
    public final IntimacyDetail intimacy;

    public CycleCalendar(YearMonth month, DayOfWeek firstDayOfWeek, LocalDate selected, ArrayList cells, boolean fromPartner, CyclePhase phase, DayLog log, IntimacyDetail intimacy) {
        this.month = month;
        this.firstDayOfWeek = firstDayOfWeek;
        this.selected = selected;
        this.cells = cells;
        this.fromPartner = fromPartner;
        this.phase = phase;
        this.log = log;
        this.intimacy = intimacy;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CycleCalendar)) {
            return false;
        }
        CycleCalendar cycleCalendar = (CycleCalendar) obj;
        // month, selected and the detail fields go through null-safe areEqual, cells is
        // dereferenced directly, and firstDayOfWeek and phase are compared by reference with ==.
        return Intrinsics.areEqual(this.month, cycleCalendar.month) && this.firstDayOfWeek == cycleCalendar.firstDayOfWeek && Intrinsics.areEqual(this.selected, cycleCalendar.selected) && this.cells.equals(cycleCalendar.cells) && this.fromPartner == cycleCalendar.fromPartner && this.phase == cycleCalendar.phase && Intrinsics.areEqual(this.log, cycleCalendar.log) && Intrinsics.areEqual(this.intimacy, cycleCalendar.intimacy);
    }

    @Override
    public final int hashCode() {
        // Each step adds the next field's hash to the running value and multiplies by 31, so the
        // same values in different fields give different results.
        int hash = this.month.hashCode() * 31;
        hash = (this.firstDayOfWeek.hashCode() + hash) * 31;
        hash = (this.selected.hashCode() + hash) * 31;
        // The partner flag is folded in through HashCombiner.combineBoolean, which receives the
        // running value, 31 and the flag and returns the next running value.
        hash = HashCombiner.combineBoolean((this.cells.hashCode() + hash) * 31, 31, this.fromPartner);

        CyclePhase phase = this.phase;
        // A null detail field contributes 0, so a snapshot without phase, log or intimacy still
        // hashes without throwing.
        hash = (hash + (phase == null ? 0 : phase.hashCode())) * 31;
        DayLog log = this.log;
        hash = (hash + (log == null ? 0 : log.hashCode())) * 31;
        IntimacyDetail intimacy = this.intimacy;
        return hash + (intimacy != null ? intimacy.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "CycleCalendar(month=" + this.month + ", firstDayOfWeek=" + this.firstDayOfWeek + ", selected=" + this.selected + ", cells=" + this.cells + ", fromPartner=" + this.fromPartner + ", phase=" + this.phase + ", log=" + this.log + ", intimacy=" + this.intimacy + ")";
    }
}
