/*
 * Holds facts about one day: its phase, its cycle and period day numbers, countdowns to the
 * fertile window, ovulation and the next period, and days late. Every field except lateByDays is a
 * nullable reference and may be absent. equals compares all seven fields, and hashCode folds them
 * in the same order with 31 as the multiplier.
 */
package app.cycle;

import kotlin.jvm.internal.Intrinsics;

public final class DayFacts {
    public final CyclePhase phase;
    public final Integer cycleDay;
    public final Integer periodDay;
    public final Integer daysToFertile;
    public final Integer daysToOvulation;
    public final Integer daysToPeriod;
    /**
     * Primitive, so it is always present, unlike the nullable fields above.
     */
    public final int lateByDays;

    public DayFacts(CyclePhase phase, Integer cycleDay, Integer periodDay, Integer daysToFertile, Integer daysToOvulation, Integer daysToPeriod, int lateByDays) {
        this.phase = phase;
        this.cycleDay = cycleDay;
        this.periodDay = periodDay;
        this.daysToFertile = daysToFertile;
        this.daysToOvulation = daysToOvulation;
        this.daysToPeriod = daysToPeriod;
        this.lateByDays = lateByDays;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DayFacts) {
                DayFacts dayFacts = (DayFacts) other;
                // Intrinsics.areEqual treats two nulls as equal, so facts with the same absent
                // values match.
                if (this.phase == dayFacts.phase && Intrinsics.areEqual(this.cycleDay, dayFacts.cycleDay) && Intrinsics.areEqual(this.periodDay, dayFacts.periodDay) && Intrinsics.areEqual(this.daysToFertile, dayFacts.daysToFertile) && Intrinsics.areEqual(this.daysToOvulation, dayFacts.daysToOvulation) && Intrinsics.areEqual(this.daysToPeriod, dayFacts.daysToPeriod) && this.lateByDays == dayFacts.lateByDays) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        CyclePhase cyclePhase = this.phase;
        // Each nullable field adds 0 when null before its ×31 step. Example: with phase and every
        // Integer null and lateByDays 3, every step stays 0 and the result is 0 + 3 = 3.
        int phaseHash = (cyclePhase == null ? 0 : cyclePhase.hashCode()) * 31;
        Integer cycleDayValue = this.cycleDay;
        int cycleDayHash = (phaseHash + (cycleDayValue == null ? 0 : cycleDayValue.hashCode())) * 31;
        Integer periodDayValue = this.periodDay;
        int periodDayHash = (cycleDayHash + (periodDayValue == null ? 0 : periodDayValue.hashCode())) * 31;
        Integer fertileValue = this.daysToFertile;
        int fertileHash = (periodDayHash + (fertileValue == null ? 0 : fertileValue.hashCode())) * 31;
        Integer ovulationValue = this.daysToOvulation;
        int ovulationHash = (fertileHash + (ovulationValue == null ? 0 : ovulationValue.hashCode())) * 31;
        Integer periodValue = this.daysToPeriod;
        return Integer.hashCode(this.lateByDays) + ((ovulationHash + (periodValue != null ? periodValue.hashCode() : 0)) * 31);
    }

    public String toString() {
        return "DayFacts(phase=" + this.phase + ", cycleDay=" + this.cycleDay + ", periodDay=" + this.periodDay + ", daysToFertile=" + this.daysToFertile + ", daysToOvulation=" + this.daysToOvulation + ", daysToPeriod=" + this.daysToPeriod + ", lateByDays=" + this.lateByDays + ')';
    }
}
