package app.calendar2;

import androidx.lifecycle.s0_2;

import app.calendar.IntimacyDetail;
import app.calendar.IntimacyMark;
import app.chat.CycleCoroutine;
import app.chat.Member;
import app.compat.SessionMembers;
import app.core3.AppService;
import app.core3.ContextBinder;
import app.cycle.DayLog;
import app.partner.SwitchedCollector;
import app.sync.SyncSource;
import app.sync2.RemoteDataSource;
import app.couples.ui.PhotoUploadViewModel;
import kotlin.jvm.internal.Intrinsics;

import java.time.Clock;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.WeekFields;
import java.util.Locale;

public final class CalendarViewModel extends PhotoUploadViewModel {

    public final RemoteDataSource cycle;
    public final ta.y_2 uiState;
    public final ContextBinder profiles;
    public final Clock clock;
    public final AppService calendarHelper;
    public final ta.l0 session;

    public CalendarViewModel(ta.y_2 sessionCoroutine, RemoteDataSource remoteDataSource, ContextBinder contextBinder, Clock clock2) {
        super();
        // The week start is read once from the default locale, so later locale changes do not
        // reach calendarHelper.
        DayOfWeek firstDayOfWeek = WeekFields.of(Locale.getDefault()).getFirstDayOfWeek();
        Intrinsics.checkNotNullExpressionValue(firstDayOfWeek, "getFirstDayOfWeek(...)");
        Intrinsics.checkNotNullParameter(sessionCoroutine, "session");
        Intrinsics.checkNotNullParameter(remoteDataSource, "cycle");
        Intrinsics.checkNotNullParameter(contextBinder, "profiles");
        Intrinsics.checkNotNullParameter(clock2, "clock");
        // Fields are assigned before calendarHelper is built because today() reads clock.
        this.session = sessionCoroutine;
        this.cycle = remoteDataSource;
        this.profiles = contextBinder;
        this.clock = clock2;
        this.calendarHelper = new AppService(today(), firstDayOfWeek);
        SwitchedCollector newSession = new SwitchedCollector(sessionCoroutine, 10);
        SwitchedCollector switchMap = new SwitchedCollector(newSession, 9);

        // The state flow is built last, once every field it can reach through this is set.
        this.uiState = ta.c0_2.l(ta.c0_2.m(ta.c0_2.e(new SyncSource(3), switchMap), new CycleCoroutine(7, this, null)), s0_2.c(this), new ta.k0_2(), null);
    }

    public final LocalDate today() {
        // Today comes from the injected clock, so every caller sees the same date source.
        LocalDate localDateNow = LocalDate.now(this.clock);
        Intrinsics.checkNotNullExpressionValue(localDateNow, "now(...)");
        return localDateNow;
    }

    /**
     * Nothing is saved without a tracking session. The write runs in a coroutine, so this returns
     * at once.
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
        Member member = SessionMembers.current(this.session);
        if (member != null && member.profile.isTracking()) {
            return member;
        }
        return null;
    }

    /**
     * Returns null when the day has no log or the log's intimacy list is empty. PROTECTED is used
     * only when allIntimacyLogged holds, and false marks own data.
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
