package app.sync2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.calendar.CalendarViewModel;
import app.compat.ViewHelpers;
import app.doodle.DoodleViewModel;
import app.sync.AppComponent;

import chat.ChatViewModel;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.StateFlow;

/**
 * R8-merged view-model initializers of the screens' factories (app/calendar/ModuleProvider, whose
 * index + 1 is the kind), chosen by kind: each builds its view model from the app component.
 * 1 the planner's, 2 the chat's, 4 the cycle screen's, 5 the doodle composer's; the other kinds
 * belong to the other screens.
 */
public final class ViewModelCreator implements Function1<CreationExtras, ViewModel> {
    public final int kind;
    public final Fragment fragment;

    public ViewModelCreator(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public ViewModel invoke(CreationExtras extras) {
        AppComponent component = ViewHelpers.getAppComponent(fragment);
        StateFlow session = (StateFlow) component.sessions.state;
        switch (kind) {
            case 1:
                return new CalendarViewModel(component.repository.state, component.cycle, component.clock);
            case 2:
                return new ChatViewModel(component.clock, component.coupleStatus, component.worker, session);
            case 4:
                return new app.calendar2.CalendarViewModel(component.repository.state, component.cycle, component.contextBinder, component.clock);
            case 5:
                return new DoodleViewModel(session, component.worker, component.coupleStatus, component.clock);
            default:
                throw new IllegalArgumentException("no view model of kind " + kind);
        }
    }
}
