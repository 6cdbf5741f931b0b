/*
 * Combines the own cycle, partner summary, shown month and selected date into one CycleScreenState
 * for a session. When there is an own cycle, the month grid, phase, day log and intimacy detail
 * come from it. Otherwise, when there is a partner summary, they come from the partner's phase and
 * intimacy days, and the calendar is flagged as the partner's. With neither, the calendar is null.
 * Either way, the tracking, cycle-off, partner-name and couple flags come from the session.
 */
package app.calendar2;

import app.calendar.CallbackDispatcher;
import app.calendar.IntimacyDetail;
import app.calendar.IntimacyMark;

import app.chat.Member;
import app.compat.Results;
import app.cycle.CyclePhase;
import app.cycle.DayLog;
import app.cycle.IntimacyDay;
import app.cycle.PartnerSummary;
import app.sync2.ActionLambda;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Intrinsics;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class DayStateLoader extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
    public final Member $session;
    /**
     * The inputs that invoke stores for invokeSuspend to read; the own cycle and partner summary
     * may be null.
     */
    public OwnCycle L$0;
    public PartnerSummary L$1;
    public YearMonth L$2;
    public LocalDate L$3;
    public final CalendarViewModel this$0;

    public DayStateLoader(CalendarViewModel calendarViewModel, Member member, Continuation continuation) {
        super(5, continuation);
        this.this$0 = calendarViewModel;
        this.$session = member;
    }

    /**
     * The combining step of the cycle screen's flows: own cycle, partner summary, shown month and
     * selected date, in that order. Each call runs on a fresh instance.
     */
    @Override
    public final Object invoke(Object ownCycle, Object partnerSummary, Object month, Object date, Object continuation) {
        DayStateLoader loader = new DayStateLoader(this.this$0, this.$session, (Continuation) continuation);
        loader.L$0 = (OwnCycle) ownCycle;
        loader.L$1 = (PartnerSummary) partnerSummary;
        loader.L$2 = (YearMonth) month;
        loader.L$3 = (LocalDate) date;
        return loader.invokeSuspend(Unit.INSTANCE);
    }


    @Override
    public final Object invokeSuspend(Object result) {
        CycleCalendar calendar;
        OwnCycle ownCycle = this.L$0;
        PartnerSummary partnerSummary = this.L$1;
        YearMonth yearMonth = this.L$2;
        LocalDate localDate = this.L$3;
        // Rethrows if the coroutine was resumed with a failure, before any state is built.
        Results.throwOnFailure(result);
        LocalDate today = this.this$0.today();
        boolean tracking = this.$session.profile.tracksCycle();
        boolean cycleOff = this.$session.profile.showsCycleOff();
        String partnerName = this.$session.getPartnerName();
        // The shown month must be present; a null month fails here.
        Intrinsics.checkNotNull(yearMonth);
        // An own cycle takes precedence over the partner's data, even when both are present.
        if (ownCycle != null) {
            ArrayList days = this.this$0.calendarHelper.buildCalendarDays(yearMonth, localDate, new CallbackDispatcher(5, ownCycle));
            // The model's client field is taken as the first day of the week for the calendar.
            DayOfWeek dayOfWeek = (DayOfWeek) this.this$0.calendarHelper.client;
            CyclePhase cyclePhase = ownCycle.overview.phaseOn(localDate);
            DayLog dayLog = (DayLog) ownCycle.logs.get(localDate);
            IntimacyDetail intimacyDetailBuildDayInfo = CalendarViewModel.buildDayInfo(ownCycle, localDate);
            calendar = new CycleCalendar(yearMonth, dayOfWeek, localDate, days, false, cyclePhase, dayLog, intimacyDetailBuildDayInfo);
        } else if (partnerSummary != null) {
            // A missing list is treated as empty, so the map below is simply empty.
            List list = partnerSummary.intimacyDays;
            if (list == null) {
                list = EmptyList.INSTANCE;
            }

            Iterable iterable = (Iterable) list;
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));

            // Indexed by date for the cell callback and the selected-day lookup. A later entry for
            // the same date replaces an earlier one.
            LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
            for (Object entry : iterable) {
                linkedHashMap.put(((IntimacyDay) entry).date, entry);
            }
            ArrayList days2 = this.this$0.calendarHelper.buildCalendarDays(yearMonth, localDate, new ActionLambda(partnerSummary, 7, linkedHashMap));
            DayOfWeek dayOfWeek2 = (DayOfWeek) this.this$0.calendarHelper.client;
            CyclePhase cyclePhase2 = partnerSummary.phaseOn(localDate);
            IntimacyDay intimacyDay = (IntimacyDay) linkedHashMap.get(localDate);
            // For a partner's day only the protected flag is known, so no intimacy list is passed.
            IntimacyDetail intimacyDetail = intimacyDay != null ? new IntimacyDetail(intimacyDay.isProtected ? IntimacyMark.PROTECTED : IntimacyMark.UNPROTECTED, null, true) : null;
            calendar = new CycleCalendar(yearMonth, dayOfWeek2, localDate, days2, true, cyclePhase2, null, intimacyDetail);
        } else {
            // With no cycle data the state is still returned, just without a calendar.
            calendar = null;
        }
        return new CycleScreenState(today, tracking, cycleOff, ownCycle, partnerName, partnerSummary, calendar, this.$session.hasCouple());
    }
}
