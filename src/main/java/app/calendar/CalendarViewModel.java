package app.calendar;

import androidx.lifecycle.s0_2;

import app.chat.CycleCoroutine;
import app.core3.AppService;
import app.sync2.RemoteDataSource;
import app.partner.SwitchedCollector;
import functions.MappingFunction;
import kotlin.jvm.internal.Intrinsics;
import app.couples.ui.PhotoUploadViewModel;

import java.time.Clock;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.WeekFields;
import java.util.Locale;

import ta.k0_2;
import ta.l0;
import ta.n0_2;

public final class CalendarViewModel extends PhotoUploadViewModel {
    public final l0 session;
    public final RemoteDataSource calendar;
    public final LocalDate today;
    public final AppService weekModel;
    public final ta.y_2 state;

    public CalendarViewModel(ta.y_2 session, RemoteDataSource calendar, Clock clock) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(calendar, "calendar");
        Intrinsics.checkNotNullParameter(clock, "clock");
        super();
        // The week start is taken from the default locale once, at construction. A later locale
        // change does not reach weekModel.
        DayOfWeek firstDayOfWeek = WeekFields.of(Locale.getDefault()).getFirstDayOfWeek();
        Intrinsics.checkNotNullExpressionValue(firstDayOfWeek, "getFirstDayOfWeek(...)");
        this.session = session;
        this.calendar = calendar;
        // today is fixed when the view model is built, using the injected clock. It does not roll
        // over at midnight.
        this.today = LocalDate.now(clock);
        Intrinsics.checkNotNullExpressionValue(this.today, "today");
        this.weekModel = new AppService(this.today, firstDayOfWeek);
        SwitchedCollector sessionFlow = new SwitchedCollector(session, 7);
        SwitchedCollector plannerEntriesFlow = new SwitchedCollector(sessionFlow, 9);
        ta.c_2 entriesFlow = ta.c0_2.m(ta.c0_2.e(new MappingFunction(2), plannerEntriesFlow), new CycleCoroutine(2, this, null));
        n0_2 currentMonth = (n0_2) this.weekModel.month;
        n0_2 selectedDate = (n0_2) this.weekModel.selectedDate;
        MonthDaysCollector monthDaysCollector = new MonthDaysCollector(this, null);
        // The order must stay entries, month, selected date, because MonthDaysCollector.invoke
        // casts its arguments in that order.
        ta.h_2[] flows = {entriesFlow, currentMonth, selectedDate};
        this.state = ta.c0_2.l(new ta.w_2(flows, monthDaysCollector), s0_2.c(this), new k0_2(), null);
    }
}
