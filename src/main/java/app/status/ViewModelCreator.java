/*
 * Builds the status screen's view models on demand: each call fetches the app component through
 * the fragment and passes its session state flow and clock to the model that the kind selects.
 */
package app.status;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.compat.ViewHelpers;
import app.partner.TogetherViewModel;
import app.sync.AppComponent;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.StateFlow;

/**
 * The status screen's two view-model initializers: kind 0 the statuses (ProfileFragment), kind 1
 * the together dates (TogetherViewModel), both built from the app component.
 */
public final class ViewModelCreator implements Function1<CreationExtras, ViewModel> {
    public final StatusFragment fragment;
    public final int kind;

    public ViewModelCreator(StatusFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public ViewModel invoke(CreationExtras extras) {
        AppComponent component = ViewHelpers.getAppComponent(fragment);
        StateFlow session = (StateFlow) component.sessions.state;
        // Only kind 0 gets the couple-status repository; any other kind, not just 1, builds the
        // together model from the couples and profiles stores.
        if (kind == 0) {
            return new ProfileFragment(session, component.coupleStatus, component.clock);
        }
        return new TogetherViewModel(session, component.couples, component.profiles, component.clock);
    }
}
