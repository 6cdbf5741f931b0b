/*
 * Combines cycle settings, cycle entries, day logs, sharing settings and a date into a Triple of
 * couple id, owner uid and a partner-facing summary. invoke is the entry point. It creates a fresh
 * instance bound to the same Ready state and owner uid, copies the five arguments into that
 * instance's fields, and runs its invokeSuspend at once. invokeSuspend returns without suspending.
 * It predicts the cycle with CycleCalculator.predict and hands logs, prediction and date to
 * buildPartnerSummary, which calls buildRecentIntimacy when intimacy sharing is on.
 */
package app.chat;

import app.cycle.CycleCalculator;
import app.cycle.CycleOverview;
import app.cycle.CycleSettings;
import app.cycle.DayLog;
import app.cycle.IntimacyDay;
import app.cycle.PartnerSummary;
import app.cycle.SharingSettings;
import app.cycle.SortKeyComparator;
import app.cycle.PhaseSpan;
import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CalendarStateBuilder extends SuspendLambda implements Function6<Object, Object, Object, Object, Object, Object, Object> {
    /**
     * Per-call inputs, set by invoke on the copy it creates and read once by invokeSuspend; on an
     * instance made only through the constructor they stay null.
     */
    public CycleSettings settings;
    public List entries;
    public List logs;
    public SharingSettings sharing;
    public LocalDate date;
    /**
     * Fixed for the instance and carried into every copy invoke makes; state supplies the couple
     * id placed first in the result.
     */
    public final Ready state;
    public final String ownerUid;

    public CalendarStateBuilder(Ready ready, String ownerUid, Continuation continuation) {

        // Arity 6 matches what invoke receives: the five values plus the continuation.
        super(6, continuation);
        state = ready;
        this.ownerUid = ownerUid;
    }

    @Override
    public final Object invoke(Object settings, Object entries, Object logs, Object sharing, Object date, Object continuation) {
        CycleSettings cycleSettings = (CycleSettings) settings;
        List entryList = (List) entries;
        List logList = (List) logs;
        SharingSettings sharingSettings = (SharingSettings) sharing;
        LocalDate localDate = (LocalDate) date;
        Continuation continuation1 = (Continuation) continuation;
        // Each call gets its own instance, so its inputs live in that instance's fields rather
        // than in this one's.
        CalendarStateBuilder calendarStateBuilder = new CalendarStateBuilder(state, ownerUid, continuation1);
        calendarStateBuilder.settings = cycleSettings;
        calendarStateBuilder.entries = entryList;
        calendarStateBuilder.logs = logList;
        calendarStateBuilder.sharing = sharingSettings;
        calendarStateBuilder.date = localDate;
        // Unit is passed as the success result, so throwOnFailure in invokeSuspend lets it
        // through.
        return calendarStateBuilder.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CycleSettings cycleSettings = settings;
        List entries = (List) this.entries;
        List logs = (List) this.logs;
        SharingSettings sharingSettings = sharing;
        LocalDate localDate = date;
        // Rethrows when obj carries a failure; on the invoke path it is Unit, so execution
        // continues.
        ResultKt.throwOnFailure(obj);
        // The prediction is computed even when sharing turns out to be disabled, because
        // buildPartnerSummary only checks that flag itself.
        CycleOverview build = CycleCalculator.predict(entries, cycleSettings, localDate);
        String id = state.couple.id;
        // Summary of this profile's logs filtered by the sharing settings; null when sharing is off.
        return new Triple(id, ownerUid, buildPartnerSummary(sharingSettings, logs, build, localDate, ownerUid));
    }

    /**
     * Construct the [PartnerSummary] from [logs] filtered by [settings].
     * Each field is only populated if the corresponding toggle is enabled.
     */
    private PartnerSummary buildPartnerSummary(
            SharingSettings settings,
            List logs,
            CycleOverview cycle,
            LocalDate sourceDate,
            String sourceUid
    ) {
        // Throws at once if sourceUid, settings or logs is null; cycle and sourceDate are not
        // checked here.
        Intrinsics.checkNotNullParameter(sourceUid, "ownerUid");
        Intrinsics.checkNotNullParameter(settings, "sharing");
        Intrinsics.checkNotNullParameter(logs, "logs");
        // With sharing disabled the whole summary is null, not a summary with empty fields.
        if (!settings.enabled) return null;

        // Log of the source date, if any
        Iterable allLogs = (Iterable) logs;
        // Linear search for the first log dated exactly sourceDate. For example, with logs for day
        // 10, day 12 and a second day 12 and sourceDate day 12, the first day-12 log is chosen;
        // with no match the result is null.
        Iterator logIterator = allLogs.iterator();
        Object found;
        do {
            if (!logIterator.hasNext()) {
                found = null;
                break;
            }
            found = logIterator.next();
        } while (!Intrinsics.areEqual(((DayLog) found).date, sourceDate));
        DayLog dayOfDate = (DayLog) found;

        // ── Intimacy ────────────────────────────────────────────────────────
        Object lastIntimacy;
        Iterable intimacyLogs = (Iterable) logs;
        ArrayList intimacyLogsFiltered = new ArrayList();
        for (Object element : intimacyLogs) {
            Object item = element;
            DayLog log = (DayLog) item;
            // Keeps only logs that have intimacy entries and fall on or before sourceDate, so a
            // later log cannot become the last intimacy.
            if (!log.intimacy.isEmpty() && !log.date.isAfter(sourceDate)) {
                intimacyLogsFiltered.add(item);
            }
        }

        Iterable ite = intimacyLogsFiltered;
        Iterator iterator = ite.iterator();
        // Picks the log with the latest date. The strict comparison means a tie keeps the earlier
        // one in list order: dates 10, 14, 14 select the first 14. An empty filtered list yields
        // null.
        if (iterator.hasNext()) {
            Object maxElem = iterator.next();
            if (iterator.hasNext()) {
                LocalDate latestDate = ((DayLog) maxElem).date;

                do {
                    Object e = iterator.next();
                    LocalDate d1 = ((DayLog) e).date;
                    if (((Comparable) latestDate).compareTo(d1) < 0) {
                        maxElem = e;
                        latestDate = d1;
                    }
                } while (iterator.hasNext());
            }
            lastIntimacy = maxElem;
        } else {
            lastIntimacy = null;
        }

        DayLog lastIntimacyLog = (DayLog) lastIntimacy;
        ArrayList timelineAfterDate = null;

        // Phase data is filtered only when the phases toggle is on; otherwise the timeline
        // argument stays null.
        if (settings.phases) {
            Iterable entries = cycle.timeline;
            ArrayList result = new ArrayList<>();
            for (Object element : entries) {
                // Keeps spans ending on or after sourceDate, that is the current and later ones; a
                // span ending exactly on sourceDate is kept.
                if (!((PhaseSpan) element).end.isBefore(sourceDate)) {
                    result.add(element);
                }
            }
            timelineAfterDate = result;
        }

        // Mood fields need both the toggle and a log for sourceDate. With intimacy on but nothing
        // logged, the recent list is empty while the last-intimacy fields are null.
        return new PartnerSummary(
                sourceUid,
                sourceDate,
                timelineAfterDate,
                settings.phases ? cycle.nextPeriodStart : null,
                settings.phases ? cycle.lateByDays : null,
                settings.phases ? cycle.periodActive : null,
                (settings.moodAndSymptoms && dayOfDate != null) ? sourceDate : null,
                (settings.moodAndSymptoms && dayOfDate != null) ? dayOfDate.moods : null,
                (settings.moodAndSymptoms && dayOfDate != null) ? dayOfDate.symptoms : null,
                (settings.intimacy && lastIntimacyLog != null) ? lastIntimacyLog.date : null,
                (settings.intimacy && lastIntimacyLog != null) ? lastIntimacyLog.allIntimacyLogged() : null,
                (settings.intimacy) ? buildRecentIntimacy(logs, sourceDate) : null
        );
    }

    /**
     * Intimacy days logged in the 120 days up to [sourceDate], sorted with [SortKeyComparator].
     */
    private ArrayList buildRecentIntimacy(
            List logs,
            LocalDate sourceDate
    ) {
        // Keeps intimacy logs in an inclusive window of 121 days. With sourceDate as day 200, days
        // 80 through 200 pass, day 79 fails the isBefore check, and day 201 fails isAfter.
        Iterable entries = (Iterable) logs;
        ArrayList recentLogs = new ArrayList();
        for (Object element : entries) {
            Object log = element;
            DayLog dayLog = (DayLog) log;
            List intimacy = dayLog.intimacy;
            LocalDate date = dayLog.date;
            if (!intimacy.isEmpty()) {
                if (!date.isAfter(sourceDate)) {
                    if (!date.isBefore(sourceDate.minusDays(120L))) {
                        recentLogs.add(log);
                    }
                }
            }
        }

        // sortedWith returns a new sorted list and leaves recentLogs as built; the order is
        // whatever SortKeyComparator constructed with 4 defines.
        Iterable sortedLogs = (Iterable) CollectionsKt.sortedWith(
                recentLogs,
                new SortKeyComparator(4)
        );
        Iterable mapped = sortedLogs;
        // Initial capacity is the size of the sorted list, which is a Collection; the 10 applies
        // only to non-collection iterables.
        ArrayList result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mapped, 10));

        for (Object itemObj : mapped) {
            DayLog entry = (DayLog) itemObj;
            LocalDate entryDate = entry.date;

            // Each kept log becomes one IntimacyDay in sorted order, pairing its date with
            // everything it logged.
            IntimacyDay day = new IntimacyDay(
                    entryDate,
                    entry.allIntimacyLogged()
            );

            result.add(day);
        }
        return result;
    }
}
