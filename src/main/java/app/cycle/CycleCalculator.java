/*
 * Turns logged period records and settings into a cycle overview: averaged cycle and period
 * lengths, cycle day, current phase, lateness, expected next start and a phase timeline. predict
 * filters and averages the history and builds one menstrual span per record. It then has addPhases
 * lay out the latest cycle and the predicted cycles, each phase going through addSpan.
 */
package app.cycle;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.comparisons.ComparisonsKt;
import kotlin.ranges.IntRange;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Cycle model and prediction. The reference day is passed in; nothing here
 * reads the clock.
 */
public final class CycleCalculator {
    public static final IntRange CYCLE_LENGTH_RANGE = new IntRange(15, 60);

    // Appends the phase spans of one cycle from start: menstruation, follicular
    // phase, fertile window (the five days before ovulation), ovulation and
    // luteal phase, clipped to the cycle. Ovulation never falls inside the
    // menstrual span.
    public static void addPhases(
            ArrayList<PhaseSpan> list, LocalDate start, int cycleLen, int periodLen, int luteal
    ) {
        // Example: start Jan 1, cycleLen 28, periodLen 5, luteal 14 gives menstrual Jan 1-5,
        // follicular Jan 6-9, fertile Jan 10-14, ovulation Jan 15 and luteal Jan 16-28. With
        // cycleLen 20 and periodLen 7, ovulation moves from day 7 to day 8, and the follicular and
        // fertile spans come out empty.
        final LocalDate cycleEnd = start.plusDays(cycleLen - 1L);
        final LocalDate periodEnd = start.plusDays(periodLen - 1L);
        final LocalDate menstrualEnd = ComparisonsKt.minOf(periodEnd, cycleEnd);
        LocalDate ovulation = start.plusDays(cycleLen - luteal);
        final LocalDate firstFollicularDay = menstrualEnd.plusDays(1L);
        if (ovulation.compareTo(firstFollicularDay) < 0) ovulation = firstFollicularDay;
        LocalDate ferStart = ovulation.minusDays(5L);
        if (ferStart.compareTo(firstFollicularDay) < 0) ferStart = firstFollicularDay;
        addSpan(list, start, menstrualEnd, CyclePhase.MENSTRUAL);
        addSpan(list, menstrualEnd.plusDays(1L), ferStart.minusDays(1L), CyclePhase.FOLLICULAR);
        addSpan(list, ferStart, ComparisonsKt.minOf(ovulation.minusDays(1L), cycleEnd), CyclePhase.FERTILE);
        // When periodLen fills the whole cycle, ovulation is pushed past cycleEnd, and neither it
        // nor the luteal span is emitted.
        if (!ovulation.isAfter(cycleEnd)) addSpan(list, ovulation, ovulation, CyclePhase.OVULATION);
        addSpan(list, ovulation.plusDays(1L), cycleEnd, CyclePhase.LUTEAL);
    }

    public static void addSpan(ArrayList<PhaseSpan> list, LocalDate s, LocalDate e, CyclePhase phase) {
        // Empty ranges, with s after e, are dropped, so callers can pass clipped bounds without
        // checking them.
        if (!s.isAfter(e)) list.add(new PhaseSpan(s, e, phase));
    }

    public static int daysBetween(LocalDate a, LocalDate b) {
        // Whole days from a to b, negative when b is earlier; Jan 1 to Jan 29 is 28.
        return (int) ChronoUnit.DAYS.between(a, b);
    }

    // Cycle lengths outside CYCLE_LENGTH_RANGE and period lengths outside
    // 1..10 days are left out; up to six of the remaining values are averaged,
    // falling back to the settings when none remain.
    public static CycleOverview predict(List<PeriodRecord> periods, CycleSettings settings, LocalDate today) {
        int luteal = settings.lutealLength;
        ArrayList<PeriodRecord> pastPeriods = new ArrayList<>();
        // Records starting after today take no part in any statistic.
        for (PeriodRecord p : periods) {
            if (!p.start.isAfter(today)) pastPeriods.add(p);
        }
        List<PeriodRecord> byStart = CollectionsKt.sortedWith(pastPeriods, new SortKeyComparator(3));
        final int cl = settings.cycleLength;

        ArrayList<LocalDate> startDates = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(byStart, 10));
        for (PeriodRecord p : byStart) startDates.add(p.start);
        // Start dates are deduplicated and sorted here, so cycle lengths do not depend on the
        // comparator order of byStart; starts Jan 1, Jan 29 and Feb 28 give lengths 28 and 30.
        Iterator<?> startIt = ((Iterable<?>) CollectionsKt.sorted(CollectionsKt.distinct(startDates))).iterator();
        EmptyList emptyList = EmptyList.INSTANCE;
        Iterable<?> cycleLengths;
        if (!startIt.hasNext()) {
            cycleLengths = emptyList;
        } else {
            ArrayList<Integer> diffs = new ArrayList<>();
            cycleLengths = diffs;
            LocalDate prev = (LocalDate) startIt.next();
            while (startIt.hasNext()) {
                LocalDate next = (LocalDate) startIt.next();
                diffs.add(daysBetween(prev, next));
                prev = next;
            }
        }
        ArrayList<Object> plausibleCycles = new ArrayList<>();
        for (Object it : cycleLengths) {
            int len = ((Number) it).intValue();
            IntRange cycleRange = CYCLE_LENGTH_RANGE;
            if (len <= cycleRange.getLast() && cycleRange.getFirst() <= len) plausibleCycles.add(it);
        }
        // takeLast on the date-ordered lengths keeps the six most recent; the mean is rounded half
        // up, so lengths 28 and 29 average 28.5 and give 29.
        List<?> recentCycles = CollectionsKt.takeLast(plausibleCycles, 6);
        final int averageCycleLength = !recentCycles.isEmpty() ? (int) Math.round(CollectionsKt.averageOfInt((Iterable) recentCycles)) : cl;

        final int pl = settings.periodLength;
        ArrayList<Integer> periodLengths = new ArrayList<>();
        for (PeriodRecord it : (Iterable<PeriodRecord>) CollectionsKt.sortedWith(byStart, new SortKeyComparator(2))) {
            LocalDate end = it.end;
            // Period length counts both ends, so Jan 1 to Jan 5 is 5 days; open records are left
            // out of the average.
            Integer len = end != null ? daysBetween(it.start, end) + 1 : null;
            if (len != null) periodLengths.add(len);
        }
        ArrayList<Integer> plausiblePeriods = new ArrayList<>();
        for (Integer it : periodLengths) if (1 <= it && it < 11) plausiblePeriods.add(it);
        List<?> recentPeriods = CollectionsKt.takeLast(plausiblePeriods, 6);
        final int averagePeriodLength = !recentPeriods.isEmpty() ? (int) Math.round(CollectionsKt.averageOfInt((Iterable) recentPeriods)) : pl;

        PeriodRecord latest = (PeriodRecord) CollectionsKt.lastOrNull(byStart);
        // Without any past record the averages come from settings alone and every date field is
        // null.
        if (latest == null) {
            return new CycleOverview(
                    averageCycleLength,
                    averagePeriodLength,
                    null, null, null, null, 0,
                    false,
                    emptyList,
                    emptyList
            );
        }
        final LocalDate latestStart = latest.start;

        // An open record of the latest period runs up to today while it started
        // less than 10 days ago; any other open record gets the average length.
        ArrayList<PhaseSpan> periodSpans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(byStart, 10));
        CyclePhase currentPhase = CyclePhase.MENSTRUAL;
        for (PeriodRecord p : byStart) {
            LocalDate end = p.end;
            if (end == null) {
                // Only the latest record can run up to today; once 10 or more days have passed
                // since its start, it falls back to the average length too.
                if (p.equals(latest) && p.end == null && daysBetween(p.start, today) < 10) {
                    end = today;
                } else {
                    end = p.start.plusDays(averagePeriodLength - 1L);
                }
            }
            periodSpans.add(new PhaseSpan(p.start, end, CyclePhase.MENSTRUAL));
        }
        // periodSpans is non-empty because latest exists, and its last span is latest's; the
        // period counts as over from the day after that span ends.
        boolean periodOver = today.isAfter(((PhaseSpan) CollectionsKt.last(periodSpans)).end);
        boolean periodActive = !periodOver;
        LocalDate latestEnd = latest.end;
        // Open and ongoing example: a period that started 6 days ago with an average of 5 gives
        // max(5, 7) = 7, so the first menstrual span reaches today.
        int currentPeriodLength = latestEnd != null
                ? daysBetween(latestStart, latestEnd) + 1
                : !periodOver ? Math.max(averagePeriodLength, daysBetween(latestStart, today) + 1) : averagePeriodLength;

        ArrayList<PhaseSpan> timeline = new ArrayList<>();
        long cycleDays = averageCycleLength;
        LocalDate nextStart = latestStart.plusDays(cycleDays);
        int lateDays;
        // Lateness counts only once the period is over: a latest start of Jan 1 with an average of
        // 28 expects Jan 29, so today Feb 2 gives 4 late days, a LATE span Jan 29 to Feb 2, and
        // predictions from Feb 3.
        if (today.isAfter(nextStart) && periodOver) {
            lateDays = daysBetween(nextStart, today);
        } else {
            lateDays = 0;
        }
        addPhases(timeline, latestStart, averageCycleLength, currentPeriodLength, luteal);
        // Days past the expected start get their own span; predictions resume tomorrow.
        if (lateDays > 0) {
            timeline.add(new PhaseSpan(nextStart, today, CyclePhase.LATE));
            nextStart = today.plusDays(1L);
        }
        // Predicted cycles start up to 120 days past today.
        final LocalDate horizon = today.plusDays(120L);
        // Each predicted cycle is averageCycleLength days long and uses the average period length
        // rather than the current one.
        for (LocalDate cycleStart = nextStart; !cycleStart.isAfter(horizon); cycleStart = cycleStart.plusDays(cycleDays)) {
            addPhases(timeline, cycleStart, averageCycleLength, averagePeriodLength, luteal);
        }

        final Integer cycleDay = daysBetween(latestStart, today) + 1;
        // While the period is active the phase stays MENSTRUAL; otherwise the first timeline span
        // containing today decides, which is LATE when late, or null when no span covers today.
        if (periodOver) {
            PhaseSpan todaySpan = null;
            for (PhaseSpan it : timeline) {
                if (it.contains(today)) {
                    todaySpan = it;
                    break;
                }
            }
            currentPhase = todaySpan != null ? todaySpan.phase : null;
        }
        // During an active period the next start is latestStart plus the average cycle; otherwise
        // it is nextStart, which is tomorrow when late.
        LocalDate predictedStart = !periodOver ? latestStart.plusDays(cycleDays) : nextStart;
        return new CycleOverview(
                averageCycleLength,
                averagePeriodLength,
                latestStart,
                cycleDay,
                currentPhase,
                predictedStart,
                lateDays,
                periodActive,
                timeline,
                periodSpans
        );
    }
}
