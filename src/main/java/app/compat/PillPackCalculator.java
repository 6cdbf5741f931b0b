package app.compat;

import app.cycle.PillPack;
import app.cycle.PillSettings;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/**
 * Where a date falls in the pill packs: packs of packDays days follow each other without a break
 * from packStart on.
 */
public final class PillPackCalculator {
    private PillPackCalculator() {
    }

    /**
     * Null without a pack start or pack length. Before the first pack starts, day is null and the
     * next pack is the first one. Otherwise day counts from 1 on the first day of the current
     * pack; the next pack starts the day after the current one ends, and the buy reminder falls
     * remindDaysBefore days before that start.
     */
    public static PillPack pack(PillSettings settings, LocalDate date) {
        LocalDate start = settings.packStart;
        int packDays = settings.packDays;
        if (start == null || packDays <= 0) {
            return null;
        }
        LocalDate nextStart;
        Integer day;
        if (date.isBefore(start)) {
            day = null;
            nextStart = start;
        } else {
            long daysIn = ChronoUnit.DAYS.between(start, date);
            day = (int) (daysIn % packDays) + 1;
            nextStart = date.plusDays(packDays - day + 1L);
        }
        return new PillPack(day, packDays, nextStart, nextStart.minusDays(settings.remindDaysBefore));
    }
}
