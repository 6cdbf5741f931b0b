/*
 * Checks DayFactsBuilder on a cycle that CycleCalculator predicts from three logged periods. It
 * covers a date's phase, period day and cycle day, the days left to the fertile window, ovulation
 * and the next period, how late a period is, and which days count as logged period days. Each test
 * fixes its own today, because the prediction depends on it.
 */
package app.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.cycle.CycleCalculator;
import app.cycle.CycleOverview;
import app.cycle.CyclePhase;
import app.cycle.CycleSettings;
import app.cycle.DayFacts;
import app.cycle.PeriodRecord;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

import org.junit.Test;

/** What the day sheet and the hero card tell about a day of a predicted cycle. */
public class DayFactsBuilderTest {
    // Three logged periods 28 days apart, five days each; luteal length 14.
    private static CycleOverview overview(LocalDate today) {
        // The periods start on 1 January, 29 January and 26 February, with a 28-day cycle. The
        // next period is therefore predicted for 26 March, and ovulation 14 days earlier, on 12
        // March.
        return CycleCalculator.predict(Arrays.asList(
                new PeriodRecord("a", LocalDate.of(2025, 1, 1), LocalDate.of(2025, 1, 5)),
                new PeriodRecord("b", LocalDate.of(2025, 1, 29), LocalDate.of(2025, 2, 2)),
                new PeriodRecord("c", LocalDate.of(2025, 2, 26), LocalDate.of(2025, 3, 2))),
                new CycleSettings(28, 5, 14), today);
    }

    @Test
    public void aLoggedPeriodDayCountsItsPeriodAndCycleDays() {
        LocalDate today = LocalDate.of(2025, 3, 10);
        // 28 February is the third day counted from the 26 February start, both as a period day
        // and as a cycle day.
        DayFacts facts = DayFactsBuilder.build(overview(today), LocalDate.of(2025, 2, 28), today);
        assertEquals(CyclePhase.MENSTRUAL, facts.phase);
        assertEquals(Integer.valueOf(3), facts.periodDay);
        assertEquals(Integer.valueOf(3), facts.cycleDay);
    }

    @Test
    public void beforeTheFertileWindowTheDaysToItToOvulationAndToThePeriodAreCounted() {
        LocalDate today = LocalDate.of(2025, 3, 4);
        DayFacts facts = DayFactsBuilder.build(overview(today), today, today);
        assertEquals(CyclePhase.FOLLICULAR, facts.phase);
        assertNull(facts.periodDay);
        // 4 March is cycle day 7. The window opens on 7 March, ovulation falls on 12 March and the
        // period on 26 March, which gives 3, 8 and 22 days.
        assertEquals(Integer.valueOf(7), facts.cycleDay);
        assertEquals(Integer.valueOf(3), facts.daysToFertile);
        assertEquals(Integer.valueOf(8), facts.daysToOvulation);
        assertEquals(Integer.valueOf(22), facts.daysToPeriod);
    }

    @Test
    public void onceTheWindowHasBegunOnlyOvulationAndThePeriodLieAhead() {
        LocalDate today = LocalDate.of(2025, 3, 10);
        DayFacts facts = DayFactsBuilder.build(overview(today), today, today);
        assertEquals(CyclePhase.FERTILE, facts.phase);
        // The next cycle's window lies beyond the next period, so it is not counted.
        assertNull(facts.daysToFertile);
        // From 10 March, ovulation on 12 March is 2 days away and the period on 26 March is 16
        // days away.
        assertEquals(Integer.valueOf(2), facts.daysToOvulation);
        assertEquals(Integer.valueOf(16), facts.daysToPeriod);

        DayFacts ovulation = DayFactsBuilder.build(overview(today), LocalDate.of(2025, 3, 12), today);
        assertEquals(CyclePhase.OVULATION, ovulation.phase);
        // On the ovulation day itself, no count to ovulation is given.
        assertNull(ovulation.daysToOvulation);
    }

    @Test
    public void lateDaysAreToldForTodayOnlyAndThePeriodIsExpectedTomorrow() {
        LocalDate today = LocalDate.of(2025, 4, 1);
        CycleOverview late = overview(today);
        DayFacts facts = DayFactsBuilder.build(late, today, today);
        // The period predicted for 26 March is still not logged on 1 April, six days later.
        assertEquals(6, facts.lateByDays);
        assertEquals(Integer.valueOf(1), facts.daysToPeriod);
        // 30 March lies past the expected start, yet it reports zero because it is not the given
        // today.
        assertEquals(0, DayFactsBuilder.build(late, LocalDate.of(2025, 3, 30), today).lateByDays);
    }

    @Test
    public void theFlowCanBeLoggedOnLoggedPeriodDaysUpToToday() {
        LocalDate today = LocalDate.of(2025, 3, 10);
        Set<LocalDate> days = DayFactsBuilder.cycleDays(overview(today), today);
        assertTrue(days.contains(LocalDate.of(2025, 1, 5)));
        assertTrue(days.contains(LocalDate.of(2025, 2, 26)));
        // The 26 February period ended on 2 March, so 3 March is not a logged day.
        assertFalse(days.contains(LocalDate.of(2025, 3, 3)));
        // A predicted period is not a logged one.
        assertFalse(days.contains(LocalDate.of(2025, 3, 27)));

        // An open period that began two days ago runs up to today and no further.
        LocalDate start = LocalDate.of(2025, 3, 8);
        CycleOverview open = CycleCalculator.predict(Collections.singletonList(new PeriodRecord("d", start, null)),
                new CycleSettings(28, 5, 14), today);
        Set<LocalDate> openDays = DayFactsBuilder.cycleDays(open, today);
        // The three days are 8, 9 and 10 March: the open period counts from its start through
        // today.
        assertEquals(3, openDays.size());
        assertTrue(openDays.contains(today));
    }
}
