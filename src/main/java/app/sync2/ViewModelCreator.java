package app.sync2;

import androidx.fragment.app.Fragment;

import app.calendar.CalendarViewModel;
import app.sync.AppComponent;
import com.ralrotix.RalroTix;
import kotlin.jvm.functions.Function1;

/**
 * Builds the view model a screen asks for (app/calendar/ModuleProvider, whose index + 1 is the
 * kind) out of the app's composition root: 1 the planner's, 4 the cycle screen's. The other kinds
 * belong to the other screens.
 */
public final class ViewModelCreator implements Function1 {
    public final int kind;
    public final Fragment fragment;

    public ViewModelCreator(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object creationExtras) {
        AppComponent component = ((RalroTix) this.fragment.requireActivity().getApplication()).getContainer();
        switch (this.kind) {
            case 1:
                return new CalendarViewModel(component.repository.state, component.cycle, component.clock);
            case 4:
                return new app.calendar2.CalendarViewModel(component.repository.state, component.cycle, component.contextBinder, component.clock);
            default:
                throw new IllegalArgumentException("No view model of kind " + this.kind);
        }
    }
}
