/*
 * Builds the calendar screen state for the signed-in member and saves edited entries. The
 * constructor passes the session flow through two SwitchedCollector stages and drops repeats by a
 * key. It then hands each distinct value to a CycleCoroutine, cancelling any earlier run when a
 * newer value arrives. MonthDaysCollector turns each combination of those entries with the week
 * model's month and selected date into the exposed state. save launches its work through the base
 * view model's upload helper.
 */
package app.calendar;

import androidx.lifecycle.ViewModelKt;

import app.chat.CycleCoroutine;
import app.chat.Member;
import app.compat.Sessions;
import app.cycle.CalendarEntry;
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

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public final class CalendarViewModel extends PhotoUploadViewModel {
    public final StateFlow session;
    public final RemoteDataSource calendar;
    public final LocalDate today;
    public final AppService weekModel;
    public final StateFlow state;

    public CalendarViewModel(StateFlow session, RemoteDataSource calendar, Clock clock) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(calendar, "calendar");
        Intrinsics.checkNotNullParameter(clock, "clock");
        // The first day of the week comes from the default locale at construction time, for
        // example Sunday for a US locale and Monday for many European ones, and does not change
        // afterwards.
        DayOfWeek firstDayOfWeek = WeekFields.of(Locale.getDefault()).getFirstDayOfWeek();
        Intrinsics.checkNotNullExpressionValue(firstDayOfWeek, "getFirstDayOfWeek(...)");
        this.session = session;
        this.calendar = calendar;
        // today is read once from the given clock and kept for the view model's life, so a fixed
        // clock in tests pins both this value and the date handed to the week model.
        this.today = LocalDate.now(clock);
        Intrinsics.checkNotNullExpressionValue(this.today, "today");
        this.weekModel = new AppService(this.today, firstDayOfWeek);
        SwitchedCollector sessionFlow = new SwitchedCollector(session, 7);
        SwitchedCollector plannerEntriesFlow = new SwitchedCollector(sessionFlow, 9);
        Flow entriesFlow = FlowKt.transformLatest(FlowKt.distinctUntilChangedBy(plannerEntriesFlow, new MappingFunction(2)), new CycleCoroutine(2, this, null));
        // The month and selected date are the week model's own mutable flows, so any write to them
        // through the week model recomputes state.
        MutableStateFlow currentMonth = (MutableStateFlow) this.weekModel.cache;
        MutableStateFlow selectedDate = (MutableStateFlow) this.weekModel.state;
        MonthDaysCollector monthDaysCollector = new MonthDaysCollector(this, null);
        // Sharing starts eagerly in the view model scope with null as the initial value, so
        // observers see null until all three combined inputs have emitted at least once.
        this.state = FlowKt.stateIn(FlowKt.combine(entriesFlow, currentMonth, selectedDate, monthDaysCollector), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), null);
    }

    /**
     * Saves an entry from the editor. The entry already carries its id (empty when new) and owner,
     * so the entry it replaces is not needed. A shared entry is saved only while the member has a
     * couple; a private one is saved without.
     */
    public final void save(CalendarEntry entry, CalendarEntry existing) {
        // Without a current member nothing is saved and no error is reported.
        Member member = Sessions.currentMember(this.session);
        if (member == null) {
            return;
        }
        String coupleId = member.getCoupleId();
        // Worked cases: a shared entry with a couple uses the couple id; a private entry without a
        // couple gets an empty id and still launches; a shared entry without a couple keeps null
        // and is skipped.
        if (!entry.shared && coupleId == null) {
            coupleId = "";
        }
        if (coupleId != null) {
            PhotoUploadViewModel.launchUploadWithDefaults$default(this, new ServiceLocator(this, coupleId, member, entry, null, 2), 3);
        }
    }

}
