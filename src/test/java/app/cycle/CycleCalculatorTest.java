/*
 * Checks cycle prediction from three logged periods: the averages, today's cycle day, the next
 * start, and the phase and day status read back from the resulting overview.
 */
package app.cycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.time.LocalDate;
import java.util.Arrays;
import org.junit.Test;

public class CycleCalculatorTest {
    @Test
    public void predictsTheNextPeriodAndTodaysPhaseFromLoggedPeriods() {
        LocalDate today = LocalDate.of(2025, 3, 10);
        CycleOverview overview = CycleCalculator.predict(Arrays.asList(
                new PeriodRecord("a", LocalDate.of(2025, 1, 1), LocalDate.of(2025, 1, 5)),
                new PeriodRecord("b", LocalDate.of(2025, 1, 29), LocalDate.of(2025, 2, 2)),
                new PeriodRecord("c", LocalDate.of(2025, 2, 26), LocalDate.of(2025, 3, 2))),
                new CycleSettings(30, 4, 14), today);

        // The starts Jan 1, Jan 29 and Feb 26 are each 28 days apart, so the average is 28 even
        // though the settings pass 30.
        assertEquals(28, overview.averageCycle);
        // Each logged period counts both ends, so Jan 1 to Jan 5 is five days.
        assertEquals(5, overview.averagePeriod);
        // Feb 26 is day 1, and 2025 is not a leap year, so Mar 10 is day 13.
        assertEquals(Integer.valueOf(13), overview.cycleDay);
        // Feb 26 plus the 28-day average.
        assertEquals(LocalDate.of(2025, 3, 26), overview.nextPeriodStart);
        assertFalse(overview.periodActive);
        // Ovulation falls 14 days (the luteal length) before the next start; the five days before it are fertile.
        assertEquals(CyclePhase.FERTILE, overview.phase);
        assertEquals(CyclePhase.OVULATION, overview.phaseOn(LocalDate.of(2025, 3, 12)));
        // Mar 27 falls inside the predicted five-day period that starts on Mar 26.
        assertEquals(DayStatus.PREDICTED_PERIOD, overview.statusOn(LocalDate.of(2025, 3, 27)));
    }
}
