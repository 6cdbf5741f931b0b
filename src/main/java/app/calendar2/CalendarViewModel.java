/*
 * Holds the cycle calendar screen's state for a session. It builds the month/date model from
 * today's date and the locale's first weekday, and turns the session flow into uiState. Each
 * distinct session value restarts the loading coroutine, and uiState keeps the latest result.
 * Edits go through saveDay, which acts only when currentSession finds a tracking profile. today()
 * reads the injected clock, so every date comparison on the screen follows that clock.
 */
package app.calendar2;

import androidx.lifecycle.ViewModelKt;

import app.calendar.IntimacyDetail;
import app.calendar.IntimacyMark;
import app.chat.CycleCoroutine;
import app.chat.Member;
import app.compat.Sessions;
import app.core3.AppService;
import app.core3.ContextBinder;
import app.cycle.DayLog;
import app.partner.SwitchedCollector;
import functions.MappingFunction;
import app.sync2.RemoteDataSource;
import app.couples.ui.PhotoUploadViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

import java.time.Clock;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.WeekFields;
import java.util.Locale;

public final class CalendarViewModel extends PhotoUploadViewModel {

    public final RemoteDataSource cycle;
    /**
     * Null until the first state is produced, so readers such as the date click handler must check
     * for null.
     */
    public final StateFlow uiState;
    public final ContextBinder profiles;
    public final Clock clock;
    public final AppService calendarHelper;
    /** The same month/date model under the name the day cells' click reads. */
    public final AppService calendar;
    /**
     * The source flow that uiState is derived from and that currentSession reads.
     */
    public final StateFlow session;

    public CalendarViewModel(StateFlow sessionCoroutine, RemoteDataSource remoteDataSource, ContextBinder contextBinder, Clock clock2) {
        super();
        // The week layout follows the device's default locale as it is when this object is built;
        // this instance does not pick up a later locale change.
        DayOfWeek firstDayOfWeek = WeekFields.of(Locale.getDefault()).getFirstDayOfWeek();
        Intrinsics.checkNotNullExpressionValue(firstDayOfWeek, "getFirstDayOfWeek(...)");
        Intrinsics.checkNotNullParameter(sessionCoroutine, "session");
        Intrinsics.checkNotNullParameter(remoteDataSource, "cycle");
        Intrinsics.checkNotNullParameter(contextBinder, "profiles");
        Intrinsics.checkNotNullParameter(clock2, "clock");
        this.session = sessionCoroutine;
        this.cycle = remoteDataSource;
        this.profiles = contextBinder;
        this.clock = clock2;
        // The month/date model is created once, seeded with today from the injected clock and with
        // the locale's first weekday.
        this.calendarHelper = new AppService(today(), firstDayOfWeek);
        this.calendar = this.calendarHelper;
        SwitchedCollector newSession = new SwitchedCollector(sessionCoroutine, 10);
        SwitchedCollector switchMap = new SwitchedCollector(newSession, 9);

        // distinctUntilChangedBy drops session values whose key equals the previous one.
        // transformLatest cancels a running load when a new value arrives, so only the newest
        // session's state is emitted. stateIn with Eagerly starts collecting at once in
        // viewModelScope, with null as the initial value.
        this.uiState = FlowKt.stateIn(FlowKt.transformLatest(FlowKt.distinctUntilChangedBy(switchMap, new MappingFunction(3)), new CycleCoroutine(7, this, null)), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), null);
    }

    public final LocalDate today() {
        LocalDate localDateNow = LocalDate.now(this.clock);
        Intrinsics.checkNotNullExpressionValue(localDateNow, "now(...)");
        return localDateNow;
    }

    /**
     * The edit is silently dropped when there is no session or its profile does not track.
     * Otherwise the save runs in a coroutine launched on this view model.
     */
    public final void saveDay(DayLog dayLog) {
        Member member = currentSession();
        if (member == null) {
            return;
        }
        PhotoUploadViewModel.launchCoroutine(this, new androidx.lifecycle.l0(this, member, dayLog, null, 14), 3);
    }

    // Only a session whose profile is tracking may edit the calendar.
    public final Member currentSession() {
        Member member = Sessions.currentMember(this.session);
        if (member != null && member.profile.tracksCycle()) {
            return member;
        }
        return null;
    }

    /** The day selected on the month grid. */
    public final LocalDate selectedDate() {
        // Reads the model's state flow value directly; the cast assumes that flow holds a
        // LocalDate.
        return (LocalDate) ((MutableStateFlow) this.calendarHelper.state).getValue();
    }

    /** The latest day a pill pack may start on: today. */
    public final LocalDate getMaxDate() {
        return today();
    }

    /**
     * Returns null when the date has no log or the log lists no intimacy. Otherwise the mark is
     * PROTECTED only if allIntimacyLogged holds, else UNPROTECTED, and the log's intimacy list is
     * passed along. For example, a log with one entry that fails allIntimacyLogged yields
     * UNPROTECTED.
     */
    public static final IntimacyDetail buildDayInfo(OwnCycle ownCycle, LocalDate localDate) {
        DayLog dayLog = (DayLog) ownCycle.logs.get(localDate);
        if (dayLog == null) {
            return null;
        }
        DayLog dayLog2 = dayLog.intimacy.isEmpty() ? null : dayLog;
        if (dayLog2 == null) {
            return null;
        }
        return new IntimacyDetail(
                dayLog2.allIntimacyLogged() ? IntimacyMark.PROTECTED : IntimacyMark.UNPROTECTED,
                dayLog2.intimacy,
                false
        );
    }

}
