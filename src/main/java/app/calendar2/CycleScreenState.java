/*
 * Immutable value snapshot of what the cycle screen shows: today's date, tracking and off flags,
 * the user's own cycle, partner name and summary, calendar data and pairing. It has field-by-field
 * equality over all eight fields, so two snapshots built from the same data compare equal and hash
 * alike.
 */
package app.calendar2;

import app.cycle.PartnerSummary;
import app.support.HashCombiner;

import java.time.LocalDate;

import kotlin.jvm.internal.Intrinsics;

public final class CycleScreenState {
    /**
     * Must be non-null, because hashCode calls today.hashCode() directly, whereas own,
     * partnerSummary and calendar are null-checked there.
     */
    public final LocalDate today;
    public final boolean tracking;
    public final boolean cycleOff;
    public final OwnCycle own;
    public final String partnerName;
    public final PartnerSummary partnerSummary;
    public final CycleCalendar calendar;
    public final boolean paired;

    public CycleScreenState(LocalDate localDate, boolean tracking, boolean cycleOff, OwnCycle ownCycle, String str, PartnerSummary partnerSummary, CycleCalendar cycleCalendar, boolean paired) {
        this.today = localDate;
        this.tracking = tracking;
        this.cycleOff = cycleOff;
        this.own = ownCycle;
        this.partnerName = str;
        this.partnerSummary = partnerSummary;
        this.calendar = cycleCalendar;
        this.paired = paired;
    }

    /**
     * Booleans are compared with ==, and object fields with Intrinsics.areEqual, which treats two
     * nulls as equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CycleScreenState)) {
            return false;
        }
        CycleScreenState cycleScreenState = (CycleScreenState) obj;
        return Intrinsics.areEqual(this.today, cycleScreenState.today) && this.tracking == cycleScreenState.tracking && this.cycleOff == cycleScreenState.cycleOff && Intrinsics.areEqual(this.own, cycleScreenState.own) && Intrinsics.areEqual(this.partnerName, cycleScreenState.partnerName) && Intrinsics.areEqual(this.partnerSummary, cycleScreenState.partnerSummary) && Intrinsics.areEqual(this.calendar, cycleScreenState.calendar) && this.paired == cycleScreenState.paired;
    }

    /**
     * Folds the fields in declaration order by repeatedly multiplying by 31 and adding the next
     * field's hash; a null own, partnerSummary or calendar adds 0. Fields that compare equal in
     * equals therefore always produce the same hash.
     */
    @Override
    public final int hashCode() {
        int flagsHash = HashCombiner.combineBoolean(HashCombiner.combineBoolean(this.today.hashCode() * 31, 31, this.tracking), 31, this.cycleOff);
        OwnCycle ownCycle = this.own;
        int nameHash = HashCombiner.combineString((flagsHash + (ownCycle == null ? 0 : ownCycle.hashCode())) * 31, 31, this.partnerName);
        PartnerSummary summary = this.partnerSummary;
        int summaryHash = (nameHash + (summary == null ? 0 : summary.hashCode())) * 31;
        CycleCalendar cycleCalendar = this.calendar;
        return Boolean.hashCode(this.paired) + ((summaryHash + (cycleCalendar != null ? cycleCalendar.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        // The printed label is CycleScreen, not the class name, so text searches in logs should
        // use that prefix.
        return "CycleScreen(today=" + this.today + ", tracking=" + this.tracking + ", cycleOff=" + this.cycleOff + ", own=" + this.own + ", partnerName=" + this.partnerName + ", partnerSummary=" + this.partnerSummary + ", calendar=" + this.calendar + ", paired=" + this.paired + ")";
    }
}
