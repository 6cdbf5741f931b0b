package app.sync2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.auth.AuthViewModel;
import app.auth.ProfileRepository;
import app.compat.ViewHelpers;
import app.consent.ConsentState;
import app.sync.AppComponent;

import kotlin.jvm.functions.Function1;

/**
 * R8-merged view-model initializers of the screens' factories (app.calendar.ModuleProvider): each kind
 * builds one screen's view model from the app component of the fragment in owner.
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
        AppComponent component = ViewHelpers.getAppComponent((Fragment) this.owner);
        switch (this.kind) {
            // -- start and onboarding (issues 5, 6)
            case 3:
                return new ConsentState(component.accounts, component.consents);
            case 6:
                return new AuthViewModel(component.accounts, component.consents);
            case 7:
                return new ProfileRepository(component.session.state, component.accounts, component.profiles, component.couples, component.cycle);
            default:
                throw new IllegalArgumentException("no view model of kind " + this.kind);
        }
    }
}
