/*
 * Checks PillPackCalculator for back-to-back packs from START. It covers the pack day of a date,
 * the next pack's start, the buy reminder, and what comes back before the first pack or without a
 * start date.
 */
package app.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.cycle.PillPack;
import app.cycle.PillSettings;

import java.time.LocalDate;
import java.time.LocalTime;

import org.junit.Test;

/** Which day of which pack a date is, and when the next pack must be bought. */
public class PillPackCalculatorTest {
    private static final LocalDate START = LocalDate.of(2025, 5, 1);
    /**
     * Packs of 28 days and a buy reminder 3 days ahead, as the assertions below show; the time of
     * day is not checked.
     */
    private static final PillSettings SETTINGS = new PillSettings(true, START, 28, 3, LocalTime.of(21, 0));

    @Test
    public void packsFollowEachOtherWithoutABreak() {
        assertEquals(Integer.valueOf(1), PillPackCalculator.pack(SETTINGS, START).day);
        PillPack last = PillPackCalculator.pack(SETTINGS, START.plusDays(27));
        assertEquals(Integer.valueOf(28), last.day);
        // Day 28 falls on the start plus 27, so the next pack begins on the start plus 28.
        assertEquals(START.plusDays(28), last.nextPackStart);
        // The day after the last pill starts the next pack.
        PillPack second = PillPackCalculator.pack(SETTINGS, START.plusDays(28));
        assertEquals(Integer.valueOf(1), second.day);
        assertEquals(START.plusDays(56), second.nextPackStart);
    }

    @Test
    public void theBuyReminderFallsTheSetDaysBeforeTheNextPack() {
        PillPack pack = PillPackCalculator.pack(SETTINGS, START.plusDays(10));
        assertEquals(28, pack.packDays);
        // The next pack starts on the start plus 28, and three days earlier is the start plus 25.
        assertEquals(START.plusDays(25), pack.buyReminder);
    }

    @Test
    public void beforeTheFirstPackThereIsNoPackDayAndWithoutAStartNoPack() {
        PillPack before = PillPackCalculator.pack(SETTINGS, START.minusDays(2));
        assertNull(before.day);
        assertEquals(START, before.nextPackStart);
        assertNull(PillPackCalculator.pack(new PillSettings(true, null, 28, 3, null), START));
    }
}
