/*
 * Binds each CalendarScreen state to the planner views. invoke builds a fresh instance holding the
 * screen and runs invokeSuspend at once, which draws the month grid, the selected-date header, the
 * agenda list with its empty view, and wires the add button. The entry editor lives in a Ref
 * shared with the creating scope, so it is built on the first screen and reused for later ones.
 * The add button's listener reads that same Ref.
 */
package app.calendar;

import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.calendar.CallbackDispatcher;
import app.compat.Results;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import app.compat.ViewHelpers;
import app.core3.AppService;
import calendar.MonthCalendarBinder;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.ArrayList;
import java.util.List;

public final class DayBindingContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The screen handed to create; invokeSuspend reads it and binds nothing when it is null.
     */
    public Object value;
    public final Ref.ObjectRef state;
    public final PlannerFragment presenter;
    public final MonthCalendarBinder binding;
    public final AppService renderer;
    public final EntryAdapter adapter;

    public DayBindingContinuation(Ref.ObjectRef state, PlannerFragment presenter, MonthCalendarBinder binding, AppService renderer, EntryAdapter adapter, Continuation completion) {
        super(2, completion);
        this.state = state;
        this.presenter = presenter;
        this.binding = binding;
        this.renderer = renderer;
        this.adapter = adapter;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        AppService renderer = this.renderer;
        EntryAdapter adapter = this.adapter;
        DayBindingContinuation continuation = new DayBindingContinuation(state, presenter, binding, renderer, adapter, completion);
        continuation.value = value;
        return continuation;
    }

    /**
     * Runs invokeSuspend on a new instance built from the screen, so value on this object is left
     * untouched.
     */
    @Override
    public final Object invoke(Object o, Object o1) {
        DayBindingContinuation continuation = (DayBindingContinuation) create((CalendarScreen) o, (Continuation) o1);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend contains no suspension points, so the whole binding runs synchronously
        // inside invoke.
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CalendarScreen screen = (CalendarScreen) this.value;
        Results.throwOnFailure(o);
        Unit unit = Unit.INSTANCE;
        if (screen == null) {
            return unit;
        }
        List agenda = screen.agenda;
        LocalDate selectedDate = screen.selectedDate;
        String partnerName = screen.partnerName;
        Ref.ObjectRef state = this.state;
        // The editor is created only once. Its viewer id, partner name and paired flag come from
        // the first non-null screen, and later screens do not refresh them.
        if (state.element == null) {
            String viewerUid = screen.viewerUid;
            PlannerFragment presenter = this.presenter;
            CalendarViewModel viewModel = presenter.getViewModel();
            // save is bound with arity 2 for its two CalendarEntry parameters, and delete is bound
            // as an ActionFunction of kind 0 on the same view model.
            CallbackDispatcher onSave = new CallbackDispatcher(2, viewModel, CalendarViewModel.class, "save",
                    "save(Lcom/ralrotix/domain/CalendarEntry;Lcom/ralrotix/domain/CalendarEntry;)V", 0, 0, 1);
            CalendarViewModel deleteTarget = presenter.getViewModel();
            ActionFunction onDelete = new ActionFunction(1, deleteTarget, CalendarViewModel.class, "delete", "delete(Lcom/ralrotix/domain/CalendarEntry;)V", 0, 0, 0);
            boolean paired = screen.paired;
            state.element = new PlannerEntryEditor(presenter, viewerUid, partnerName, onSave, onDelete, paired);
        }
        YearMonth month = screen.month;
        DayOfWeek firstDayOfWeek = screen.firstDayOfWeek;
        ArrayList cells = screen.cells;
        this.binding.bindMonth(month, firstDayOfWeek, cells, partnerName);
        AppService renderer = this.renderer;
        TextView dateView = (TextView) renderer.cache;
        String formatted = selectedDate.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL));
        dateView.setText(formatted);
        // This button is visible only while the selected date differs from today, so it hides as
        // soon as today is selected again.
        ViewHelpers.setVisible((MaterialButton) renderer.state, !selectedDate.equals(screen.today));
        String viewerUid = screen.viewerUid;
        EntryAdapter adapter = this.adapter;
        // The user id and partner name are set before submitList, so rows bound from this list use
        // the current values.
        adapter.currentUser = viewerUid;
        adapter.partnerName = partnerName;
        adapter.submitList(agenda);

        // The empty view shows only when the agenda has no entries. The add button's listener is
        // replaced on every screen, so it always carries the latest screen.
        ViewHelpers.setVisible((TextView) renderer.client, agenda.isEmpty());
        ((ExtendedFloatingActionButton) renderer.store).setOnClickListener(new ActionClickListener(state, 2, screen));
        return unit;
    }
}
