/*
 * Builds one screen's view model on demand from a fragment's app component. invoke reads the
 * component of the fragment held in owner, takes its session state once, and switches on kind to
 * hand the matching dependencies to one constructor, so every view model built with a session
 * shares the component's single flow. Kinds 1 to 8 each build one class, any other kind throws,
 * and the extras passed in are never read.
 */
package app.sync2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.auth.AuthViewModel;
import app.auth.ProfileRepository;
import app.calendar.CalendarViewModel;
import app.compat.ViewHelpers;
import app.consent.ConsentState;
import app.doodle.DoodleViewModel;
import app.sync.AppComponent;

import chat.ChatViewModel;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.StateFlow;

/**
 * R8-merged view-model initializers of the screens' factories (app.calendar.ModuleProvider, whose
 * index + 1 is the kind): each kind builds one screen's view model from the app component of the
 * fragment in owner.
 */
public final class ViewModelCreator implements Function1<CreationExtras, Object> {
    public final int kind;
    public final Object owner;

    public ViewModelCreator(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke(CreationExtras extras) {
        // owner is cast to Fragment before kind is looked at, so an owner of any other type fails
        // here with ClassCastException whatever the kind.
        AppComponent component = ViewHelpers.getAppComponent((Fragment) this.owner);
        StateFlow session = (StateFlow) component.sessions.state;
        switch (this.kind) {
            case 1:
                return new CalendarViewModel(session, component.cycle, component.clock);
            case 2:
                return new ChatViewModel(component.clock, component.coupleStatus, component.worker, session);
            case 3:
                // Kinds 3 and 6 take the same two arguments but build different classes, so
                // renumbering a kind changes the screen without any compile error.
                return new ConsentState(component.accounts, component.consents);
            case 4:
                // Same simple name as kind 1 but from app.calendar2, and it also takes the
                // profiles service.
                return new app.calendar2.CalendarViewModel(session, component.cycle, component.profiles, component.clock);
            case 5:
                return new DoodleViewModel(session, component.worker, component.coupleStatus, component.clock);
            case 6:
                return new AuthViewModel(component.accounts, component.consents);
            case 7:
                return new ProfileRepository(session, component.accounts, component.profiles, component.couples, component.cycle);
            case 8:
                return new couples.profile.ProfileViewModel(session, component.accounts, component.profiles, component.couples, component.cycle,
                        component.services, component.consents);
            // Kinds outside 1 to 8, such as 0 or 9, end here with IllegalArgumentException naming
            // the kind.
            default:
                throw new IllegalArgumentException("no view model of kind " + this.kind);
        }
    }
}
