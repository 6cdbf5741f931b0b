/*
 * Provides lookups over the Nudge and StickerType enums and the milestone calculation.
 * milestonesBetween scans an inclusive window from date to date plus daysAhead. It collects yearly
 * anniversaries, the first eleven monthly dates and each hundredth day counted from startDate,
 * then the next myBirthday and partnerBirthday on or after date, using inYear for leap-day births.
 * A final filter drops anything past the window end before sorting.
 */
package app.cycle;

import kotlin.comparisons.ComparisonsKt;
import app.sync2.FieldSelector;
import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDate;
import java.time.MonthDay;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class Milestones {
    /** code に一致する Nudge。なければ THINKING_OF_YOU。 */
    public static Nudge findNudge(String code) {
        EnumEntries entries = Nudge.entries;
        Iterator itr = entries.iterator();
        Object obj;
        while (true) {
            if (itr.hasNext()) {
                Object next = itr.next();
                // Entries are scanned in declaration order, so the first whose key matches wins.
                if (((Nudge) next).key.equals(code)) {
                    obj = next;
                    break;
                }
            } else {
                obj = null;
                break;
            }
        }
        Nudge nudge = (Nudge) obj;
        if (nudge == null) {
            return Nudge.THINKING_OF_YOU;
        }
        return nudge;
    }

    /** code に一致する Theme。なければ null。 */
    public static StickerType findTheme(String code) {
        EnumEntries entries = StickerType.entries;
        Iterator itr = entries.iterator();
        StickerType theme = null;
        while (itr.hasNext()) {
            Object next = itr.next();
            if (((StickerType) next).id.equals(code)) {
                theme = (StickerType) next;
                break;
            }
        }
        return theme;
    }

    /** 2/29 は平年では 2/28 に寄せる。 */
    public static final LocalDate inYear(MonthDay monthDay, int year) {
        // isValidYear fails only for February 29 in a non-leap year, so 02-29 with 2023 gives
        // 2023-02-28 and with 2024 gives 2024-02-29.
        if (monthDay.isValidYear(year)) {
            return monthDay.atYear(year);
        }
        return LocalDate.of(year, 2, 28);
    }

    /** date から daysAhead 日先までのマイルストーンを日付順に返す。 */
    public static List milestonesBetween(
        LocalDate startDate,
        LocalDate myBirthday,
        LocalDate partnerBirthday,
        LocalDate date,
        long daysAhead
    ) {
        LocalDate fromDate = date;
        LocalDate untilDate = fromDate.plusDays(daysAhead);
        ArrayList milestones = new ArrayList();
        // A null startDate, or one after the window end, skips the anniversary, monthly and
        // day-count milestones.
        if (startDate != null && !startDate.isAfter(untilDate)) {
            // Starts at the count of whole years already passed, at least 1. Example: startDate
            // 2020-06-15, date 2024-06-01, daysAhead 30 gives 3; 2023-06-15 is skipped as before
            // the window, 2024-06-15 is added with value 4, and 2025-06-15 ends the loop.
            int years = Math.max(
                1,
                (int) ChronoUnit.YEARS.between(startDate, fromDate)
            );
            while (true) {
                LocalDate date2 = startDate.plusYears((long) years);
                if (date2.isAfter(untilDate)) {
                    break;
                }
                if (!date2.isBefore(fromDate)) {
                    milestones.add(new Milestone(
                        MilestoneType.ANNIVERSARY,
                        date2,
                        years
                    ));
                }
                years++;
            }
            // Only months 1 to 11 are tried, so monthly milestones occur only in the first year;
            // plusMonths clamps to the month end, so a 31 January start has its first month on the
            // last day of February.
            for (int months = 1; months < 12; months++) {
                LocalDate date3 = startDate.plusMonths((long) months);
                if (!date3.isBefore(fromDate) && !date3.isAfter(untilDate)) {
                    milestones.add(new Milestone(
                        MilestoneType.MONTHS,
                        date3,
                        months
                    ));
                }
            }
            long elapsed = ChronoUnit.DAYS.between(startDate, fromDate);
            // Starts at the last completed hundred, at least 1: with 250 days elapsed, day 200 is
            // tried and skipped as before the window, then 300, 400 and so on until a date passes
            // untilDate.
            long hundreds = Math.max(1L, elapsed / 100);
            while (true) {
                long dayValue = hundreds * 100;
                LocalDate date4 = startDate.plusDays(dayValue);
                if (date4.isAfter(untilDate)) {
                    break;
                }
                if (!date4.isBefore(fromDate)) {
                    milestones.add(new Milestone(
                        MilestoneType.DAYS,
                        date4,
                        (int) dayValue
                    ));
                }
                hundreds++;
            }
        }
        if (partnerBirthday != null) {
            MonthDay monthDay = MonthDay.from(partnerBirthday);
            LocalDate birthdayThisYear = inYear(monthDay, fromDate.getYear());
            // Once this year's birthday has gone, the next year's is used, so the date is never
            // before the window start but may lie after its end. Example: born 1995-03-10 with
            // date 2024-04-01 gives 2025-03-10 and value 30.
            if (birthdayThisYear.isBefore(fromDate)) {
                LocalDate birthdayThisYear2 = inYear(monthDay, fromDate.getYear() + 1);
                Intrinsics.checkNotNullExpressionValue(birthdayThisYear2, "nextBirthday$inYear(...)");
                birthdayThisYear = birthdayThisYear2;
            }
            int partnerYear = birthdayThisYear.getYear() - partnerBirthday.getYear();
            milestones.add(new Milestone(
                MilestoneType.PARTNER_BIRTHDAY,
                birthdayThisYear,
                partnerYear
            ));
        }
        if (myBirthday != null) {
            MonthDay monthDay2 = MonthDay.from(myBirthday);
            LocalDate birthdayThisYear3 = inYear(monthDay2, fromDate.getYear());
            if (birthdayThisYear3.isBefore(fromDate)) {
                LocalDate birthdayThisYear4 = inYear(monthDay2, fromDate.getYear() + 1);
                Intrinsics.checkNotNullExpressionValue(birthdayThisYear4, "nextBirthday$inYear(...)");
                birthdayThisYear3 = birthdayThisYear4;
            }
            int myYear = birthdayThisYear3.getYear() - myBirthday.getYear();
            milestones.add(new Milestone(
                MilestoneType.MY_BIRTHDAY,
                birthdayThisYear3,
                myYear
            ));
        }
        ArrayList result = new ArrayList();
        Iterator it = ((Iterable) milestones).iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Only the birthdays can fail this test, because the loops above stop at untilDate.
            if (!((Milestone) next).date.isAfter(untilDate)) {
                result.add(next);
            }
        }
        // Sorted by the keys FieldSelector 10 and 11 give, the second breaking ties; the sort is
        // stable, so equal keys keep insertion order.
        return CollectionsKt.sortedWith(
            result,
            ComparisonsKt.compareBy(
                new FieldSelector(10),
                new FieldSelector(11)
            )
        );
    }
}
