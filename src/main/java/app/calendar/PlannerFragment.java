/*
 * Planner screen: finds its views by id, wires the month grid, agenda list, add button and today
 * button to a lazily resolved CalendarViewModel, and renders from the model's state. Month-grid
 * callbacks go to select and shiftMonth, agenda check toggles to toggleCompleted, and agenda taps
 * to an editor held in a shared ObjectRef. Each state emission is handed to DayBindingContinuation
 * together with the month binder, the view holder and the adapter, so view updates flow from the
 * model's state.
 */
package app.calendar;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.compat.ViewHelpers;
import app.core.DispatchLambda;
import app.core3.AppService;
import app.couples.ui.ViewModelStoreProvider;
import app.session.SessionHolder;
import app.ustwo.couples.R;
import calendar.MonthCalendarBinder;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class PlannerFragment extends Fragment {

    /**
     * Resolves the view model on first getValue, not at construction; the store and the other
     * providers come from the single lazy built in the constructor.
     */
    public final ViewModelLazy viewModel;

    public PlannerFragment() {
        super(R.layout.fragment_planner);
        ModuleProvider provider = new ModuleProvider(0, this);
        DispatchLambda dispatchLambda = new DispatchLambda(22, this);
        DispatchLambda dispatchLambda2 = new DispatchLambda(23, dispatchLambda);
        // LazyThreadSafetyMode.NONE does no locking, so the first read must happen on one thread
        // only.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, dispatchLambda2);
        KClass modelClass = Reflection.getOrCreateKotlinClass(CalendarViewModel.class);
        ViewModelStoreProvider storeProvider = new ViewModelStoreProvider(lazy, 0);
        this.viewModel = new ViewModelLazy(modelClass, storeProvider, provider, new ViewModelStoreProvider(lazy, 1));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // missingId moves down the chain only after each lookup succeeds, so the thrown message
        // names the first missing view.
        int missingId = R.id.add;
        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(view, R.id.add);
        if (extendedFloatingActionButton != null) {
            missingId = R.id.agenda;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.agenda);
            if (recyclerView != null) {
                missingId = R.id.emptyAgenda;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.emptyAgenda);
                if (textView != null) {
                    missingId = R.id.month;
                    View monthView = ViewBindings.findChildViewById(view, R.id.month);
                    if (monthView != null) {
                        // Binds the calendar views inside the month container before the remaining
                        // lookups run.
                        SessionHolder sessionHolder = SessionHolder.bindCalendarViews(monthView);
                        missingId = R.id.selectedDate;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.selectedDate);
                        if (textView2 != null) {
                            missingId = R.id.today;
                            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.today);
                            if (materialButton != null) {
                                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                                // Collects the add button, empty-agenda text, selected-date text
                                // and today button into one holder passed to the state collector.
                                AppService appService = new AppService();
                                appService.store = extendedFloatingActionButton;
                                appService.client = textView;
                                appService.cache = textView2;
                                appService.state = materialButton;
                                CalendarViewModel model = getViewModel();
                                // Bound reference to select(LocalDate) for day taps; the next one
                                // binds shiftMonth(long) for month changes, and the last argument
                                // tells the two apart.
                                ActionFunction actionFunction = new ActionFunction(1, model, CalendarViewModel.class, "select", "select(Ljava/time/LocalDate;)V", 0, 0, 2);
                                CalendarViewModel model2 = getViewModel();
                                ActionFunction actionFunction2 = new ActionFunction(1, model2, CalendarViewModel.class, "shiftMonth", "shiftMonth(J)V", 0, 0, 3);
                                MonthCalendarBinder monthCalendarBinder = new MonthCalendarBinder(sessionHolder, actionFunction, actionFunction2, true);
                                // Starts empty and is shared between the agenda tap callback and
                                // the state collector.
                                Ref.ObjectRef objectRef = new Ref.ObjectRef();
                                CallbackDispatcher callbackDispatcher = new CallbackDispatcher(2, objectRef);
                                CalendarViewModel model3 = getViewModel();
                                ActionFunction actionFunction3 = new ActionFunction(1, model3, CalendarViewModel.class, "toggleCompleted", "toggleCompleted(Lcom/ralrotix/domain/CalendarEntry;)V", 0, 0, 1);
                                EntryAdapter entryAdapter = new EntryAdapter(callbackDispatcher, actionFunction3);
                                requireContext();
                                // requireContext throws IllegalStateException if the fragment is
                                // not attached.
                                recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

                                recyclerView.setAdapter(entryAdapter);
                                materialButton.setOnClickListener(new com.google.android.material.datepicker.o_2(2, this));
                                // Each emission of the model's state is handed to
                                // DayBindingContinuation with the shared ref, the binder, the view
                                // holder and the adapter.
                                ViewHelpers.collectFlow(this, getViewModel().state, new DayBindingContinuation(objectRef, this, monthCalendarBinder, appService, entryAdapter, null));
                                ViewHelpers.collectViewModelFlow(this, getViewModel());
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final CalendarViewModel getViewModel() {
        // Every call returns the same instance once the lazy has resolved it.
        return (CalendarViewModel) this.viewModel.getValue();
    }
}
