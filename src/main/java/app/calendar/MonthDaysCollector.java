/*
 * Combines the session-and-entries pair, the shown month and the selected date into one
 * CalendarScreen value for the calendar view model's state flow. invoke makes a fresh instance for
 * every combination and runs invokeSuspend directly. invokeSuspend groups the entries by date and
 * asks the week model to build the month's day cells from that grouping. It then picks out the
 * selected day's entries and adds today, the first weekday and the member's couple details.
 */
package app.calendar;

import app.chat.Member;
import app.core3.AppService;
import app.cycle.CalendarEntry;
import app.cycle.CalendarMerger;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.collections.EmptyList;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class MonthDaysCollector extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public Pair sessionAndEntries;
    public YearMonth month;
    public LocalDate selectedDate;
    public final CalendarViewModel viewModel;

    /**
     * Arity 4 covers the three combined values plus the continuation.
     */
    public MonthDaysCollector(CalendarViewModel viewModel, Continuation continuation) {
        super(4, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object sessionAndEntries, Object month, Object selectedDate, Object continuation) {
        Pair pair = (Pair) sessionAndEntries;
        YearMonth yearMonth = (YearMonth) month;
        LocalDate date = (LocalDate) selectedDate;
        Continuation completion = (Continuation) continuation;
        // A new instance per call means no later call overwrites the fields this combination was
        // given.
        MonthDaysCollector collector = new MonthDaysCollector(viewModel, completion);
        collector.sessionAndEntries = pair;
        collector.month = yearMonth;
        collector.selectedDate = date;
        return collector.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CalendarViewModel viewModel = this.viewModel;
        AppService weekModel = viewModel.weekModel;
        Pair sessionAndEntries = this.sessionAndEntries;
        YearMonth month = this.month;
        LocalDate selectedDate = this.selectedDate;
        // A failed result is rethrown before any state is used.
        ResultKt.throwOnFailure(result);
        Member signedIn = (Member) sessionAndEntries.getFirst();
        List entries = (List) sessionAndEntries.getSecond();
        Intrinsics.checkNotNullParameter(entries, "entries");
        Iterable iterable = (Iterable) entries;
        // Groups the entries by their date, keeping insertion order.
        LinkedHashMap entriesByDate = new LinkedHashMap<>();
        // Example: entries a and b on the 5th and c on the 9th give {5th: [a, b], 9th: [c]}.
        for (Object entry : iterable) {
            LocalDate date = ((CalendarEntry) entry).date;
            Object dayEntries = entriesByDate.get(date);
            if (dayEntries == null) {
                dayEntries = new ArrayList<>();
                entriesByDate.put(date, dayEntries);
            }
            ((List) dayEntries).add(entry);
        }
        // A null month throws here rather than reaching buildCalendarDays.
        Intrinsics.checkNotNull(month);
        // The grouping goes to the week model wrapped in a CallbackDispatcher, together with the
        // month and selected date.
        ArrayList days = weekModel.buildCalendarDays(month, selectedDate, new CallbackDispatcher(0, entriesByDate));
        LocalDate today = viewModel.today;
        Intrinsics.checkNotNullExpressionValue(today, "access$getToday$p(...)");
        DayOfWeek firstDayOfWeek = (DayOfWeek) weekModel.client;
        List selectedEntries = (List) entriesByDate.get(selectedDate);
        // A selected date with no entries, such as the 7th in the example above, yields an empty
        // list rather than null.
        List entriesForDay = selectedEntries == null ? EmptyList.INSTANCE : selectedEntries;
        // The viewer's uid and the partner's name both come from the signed-in member.
        String coupleId = signedIn.profile.uid;
        String userId = signedIn.getPartnerName();

        boolean hasCouple = signedIn.hasCouple();
        return new CalendarScreen(month, selectedDate, today, firstDayOfWeek, days, entriesForDay, coupleId, userId, hasCouple);
    }
}
