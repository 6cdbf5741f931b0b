package app.compat;

import app.cycle.CycleCalculator;
import app.cycle.CycleOverview;
import app.cycle.CyclePhase;
import app.cycle.DayFacts;
import app.cycle.PhaseSpan;

import java.time.LocalDate;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * What the cycle screens tell about one day of a predicted cycle (CycleCalculator.predict): its
 * phase, the day of its cycle and of its period, and the days left to the fertile window, to
 * ovulation and to the next period.
 */
public final class DayFactsBuilder {
    private DayFactsBuilder() {
    }

    /**
     * A logged period day is in the menstrual phase whatever the prediction says. A cycle starts
     * with a logged or predicted period. The fertile window and ovulation are counted only when
     * they come before the next period, and late days are told only for today.
     */
    public static DayFacts build(CycleOverview overview, LocalDate date, LocalDate today) {
        List<PhaseSpan> logged = (List<PhaseSpan>) overview.loggedPeriods;
        List<PhaseSpan> timeline = (List<PhaseSpan>) overview.timeline;
        PhaseSpan period = null;
        for (PhaseSpan span : logged) {
            if (span.contains(date)) {
                period = span;
                break;
            }
        }
        if (period == null) {
            for (PhaseSpan span : timeline) {
                if (span.phase == CyclePhase.MENSTRUAL && span.contains(date)) {
                    period = span;
                    break;
                }
            }
        }
        CyclePhase phase = period != null ? CyclePhase.MENSTRUAL : overview.phaseOn(date);
        LocalDate cycleStart = null;
        LocalDate nextPeriod = null;
        for (PhaseSpan span : timeline) {
            if (span.phase != CyclePhase.MENSTRUAL) {
                continue;
            }
            if (!span.start.isAfter(date)) {
                cycleStart = later(cycleStart, span.start);
            } else if (nextPeriod == null || span.start.isBefore(nextPeriod)) {
                nextPeriod = span.start;
            }
        }
        for (PhaseSpan span : logged) {
            if (!span.start.isAfter(date)) {
                cycleStart = later(cycleStart, span.start);
            }
        }
        Integer cycleDay = cycleStart == null ? null : CycleCalculator.daysBetween(cycleStart, date) + 1;
        Integer periodDay = period == null ? null : CycleCalculator.daysBetween(period.start, date) + 1;
        Integer daysToPeriod = nextPeriod == null ? null : CycleCalculator.daysBetween(date, nextPeriod);
        Integer daysToFertile = daysUntil(timeline, CyclePhase.FERTILE, date, nextPeriod);
        Integer daysToOvulation = daysUntil(timeline, CyclePhase.OVULATION, date, nextPeriod);
        int lateByDays = date.equals(today) ? overview.lateByDays : 0;
        return new DayFacts(phase, cycleDay, periodDay, daysToFertile, daysToOvulation, daysToPeriod, lateByDays);
    }

    /** The days of the logged periods up to today: the days on which a flow can be logged. */
    public static Set<LocalDate> cycleDays(CycleOverview overview, LocalDate today) {
        LinkedHashSet<LocalDate> days = new LinkedHashSet<>();
        for (PhaseSpan span : (List<PhaseSpan>) overview.loggedPeriods) {
            for (LocalDate day = span.start; !day.isAfter(span.end) && !day.isAfter(today); day = day.plusDays(1L)) {
                days.add(day);
            }
        }
        return days;
    }

    private static LocalDate later(LocalDate current, LocalDate candidate) {
        return current == null || candidate.isAfter(current) ? candidate : current;
    }

    /** Days from date to the first span of the phase that starts after it, before nextPeriod. */
    private static Integer daysUntil(List<PhaseSpan> timeline, CyclePhase phase, LocalDate date, LocalDate nextPeriod) {
        LocalDate first = null;
        for (PhaseSpan span : timeline) {
            if (span.phase == phase && span.start.isAfter(date) && (nextPeriod == null || span.start.isBefore(nextPeriod))
                    && (first == null || span.start.isBefore(first))) {
                first = span.start;
            }
        }
        return first == null ? null : CycleCalculator.daysBetween(date, first);
    }
}
