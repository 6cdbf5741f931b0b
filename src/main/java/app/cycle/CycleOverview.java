/*
 * Holds a computed snapshot of cycle state: average cycle and period lengths, the current cycle
 * start and day, the current phase, the next period start, days late, an active-period flag and
 * two lists of PhaseSpan ranges. statusOn and phaseOn answer questions about a single date by
 * scanning those lists in order. statusOn checks loggedPeriods first, then falls back to phaseOn
 * over the predicted timeline and maps the phase it finds to a DayStatus. Equality and hashing
 * cover all ten fields, so two overviews with equal lists compare equal.
 */
package app.cycle;

import app.support.HashCombiner;
import app.util.Hashing;
import java.time.LocalDate;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CycleOverview {
    public final int averageCycle;
    public final int averagePeriod;
    public final LocalDate currentStart;
    public final Integer cycleDay;
    public final CyclePhase phase;

    public final LocalDate nextPeriodStart;
    public final int lateByDays;
    public final boolean periodActive;
    /**
     * Raw list whose elements phaseOn casts to PhaseSpan; order matters, because the first span
     * containing a date wins.
     */
    public final List timeline;
    /**
     * Also holds PhaseSpan elements; statusOn checks these before the timeline, so a logged span
     * overrides any predicted phase for its dates.
     */
    public final List loggedPeriods;

    /**
     * Only the two lists are null-checked; the dates, cycleDay and phase may be null.
     */
    public CycleOverview(int averageCycle, int averagePeriod, LocalDate currentStart, Integer cycleDay, CyclePhase phase, LocalDate nextPeriodStart, int lateByDays, boolean periodActive, List timeline, List loggedPeriods) {
        Intrinsics.checkNotNullParameter(timeline, "timeline");
        Intrinsics.checkNotNullParameter(loggedPeriods, "loggedPeriods");
        this.averageCycle = averageCycle;
        this.averagePeriod = averagePeriod;
        this.currentStart = currentStart;
        this.cycleDay = cycleDay;
        this.phase = phase;
        this.nextPeriodStart = nextPeriodStart;
        this.lateByDays = lateByDays;
        this.periodActive = periodActive;
        this.timeline = timeline;
        this.loggedPeriods = loggedPeriods;
    }

    public final DayStatus statusOn(LocalDate date) {
        List periods = this.loggedPeriods;
        boolean inLoggedPeriod = false;
        // A List is always a Collection, so this test only skips the scan when loggedPeriods is
        // empty.
        if (!(periods instanceof Collection) || !periods.isEmpty()) {
            Iterator it = periods.iterator();
            while (true) {
                if (it.hasNext()) {
                    Object element = it.next();
                    PhaseSpan span = (PhaseSpan) element;
                    if (span.contains(date)) {
                        inLoggedPeriod = true;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        // A date inside any logged span is LOGGED_PERIOD even if the timeline predicts another
        // phase there.
        if (inLoggedPeriod) {
            return DayStatus.LOGGED_PERIOD;
        }
        CyclePhase phaseOnDay = phaseOn(date);
        if (phaseOnDay == null) {
            return null;
        }
        // Only three phases map to a status; FOLLICULAR, LUTEAL and LATE fall to default and give
        // null, as does a date outside every timeline span. Example: a date in a MENSTRUAL
        // timeline span and in no logged span yields PREDICTED_PERIOD.
        switch (phaseOnDay) {
            case MENSTRUAL:
                return DayStatus.PREDICTED_PERIOD;
            case FERTILE:
                return DayStatus.FERTILE;
            case OVULATION:
                return DayStatus.OVULATION;
            default:
                return null;
        }
    }

    public final CyclePhase phaseOn(LocalDate date) {
        // statusOn does not null-check its date; this is the check applied once it reaches
        // phaseOn.
        Intrinsics.checkNotNullParameter(date, "date");
        Iterator it = this.timeline.iterator();
        Object obj;
        while (true) {
            if (it.hasNext()) {
                Object element = it.next();
                PhaseSpan span = (PhaseSpan) element;
                // Linear scan that keeps the first containing span, so overlapping spans resolve
                // to the earliest in the list; no match leaves obj null and the method returns
                // null.
                if (span.contains(date)) {
                    obj = element;
                    break;
                }
            } else {
                obj = null;
                break;
            }
        }
        PhaseSpan spanForDay = (PhaseSpan) obj;
        if (spanForDay != null) {
            return spanForDay.phase;
        }
        return null;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CycleOverview) {
                CycleOverview cycleOverview = (CycleOverview) other;
                if (this.averageCycle == cycleOverview.averageCycle && this.averagePeriod == cycleOverview.averagePeriod && Intrinsics.areEqual(this.currentStart, cycleOverview.currentStart) && Intrinsics.areEqual(this.cycleDay, cycleOverview.cycleDay) && this.phase == cycleOverview.phase && Intrinsics.areEqual(this.nextPeriodStart, cycleOverview.nextPeriodStart) && this.lateByDays == cycleOverview.lateByDays && this.periodActive == cycleOverview.periodActive && Intrinsics.areEqual(this.timeline, cycleOverview.timeline) && Intrinsics.areEqual(this.loggedPeriods, cycleOverview.loggedPeriods)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the fields in the same order equals compares them; a null currentStart, cycleDay,
        // phase or nextPeriodStart adds 0 at its step.
        int result = Integer.hashCode(this.averageCycle) * 31;
        result = Hashing.mixInt(this.averagePeriod, result, 31);
        result = (result + (this.currentStart == null ? 0 : this.currentStart.hashCode())) * 31;
        result = (result + (this.cycleDay == null ? 0 : this.cycleDay.hashCode())) * 31;
        result = (result + (this.phase == null ? 0 : this.phase.hashCode())) * 31;
        result = (result + (this.nextPeriodStart != null ? this.nextPeriodStart.hashCode() : 0)) * 31;
        result = HashCombiner.combineBoolean(Hashing.mixInt(this.lateByDays, result, 31), 31, this.periodActive);
        result = (this.timeline.hashCode() + result) * 31;
        return this.loggedPeriods.hashCode() + result;
    }

    public String toString() {
        return "CycleOverview(averageCycle=" + this.averageCycle + ", averagePeriod=" + this.averagePeriod + ", currentStart=" + this.currentStart + ", cycleDay=" + this.cycleDay + ", phase=" + this.phase + ", nextPeriodStart=" + this.nextPeriodStart + ", lateByDays=" + this.lateByDays + ", periodActive=" + this.periodActive + ", timeline=" + this.timeline + ", loggedPeriods=" + this.loggedPeriods + ')';
    }
}
