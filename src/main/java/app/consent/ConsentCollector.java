/*
 * Coroutine body that reacts to each boolean flow value by showing or hiding a progress bar and
 * then refreshing the form's enabled state. Kind 0 works on the consent gate's AppService view
 * holder and recomputes its submit button; kind 1 works on a SettingsBinding and calls
 * AuthFragment.updateForm. create copies the emitted value into a fresh instance, and invoke
 * chains create and invokeSuspend, so each emission runs in its own instance while holder and
 * fragment are carried over unchanged.
 */
package app.consent;

import app.auth.AuthFragment;
import binding.SettingsBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import kotlin.jvm.functions.Function2;
import app.compat.ViewHelpers;
import kotlin.ResultKt;
import androidx.fragment.app.Fragment;
import app.core3.AppService;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ConsentCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final Object holder;
    public final Fragment fragment;
    /**
     * The instance built in onViewCreated keeps the default false; only copies made by create
     * carry an emitted value, which invokeSuspend reads.
     */
    public boolean enabled;

    public ConsentCollector(Object obj, Fragment fragment, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.holder = obj;
        this.fragment = fragment;
    }

    /**
     * obj must be a Boolean, and holder and fragment are recast by kind: kind 0 needs an
     * AppService and a ConsentGateFragment, any other kind a SettingsBinding and an AuthFragment.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                ConsentCollector consentCollector = new ConsentCollector((AppService) this.holder, (ConsentGateFragment) this.fragment, continuation, 0);
                consentCollector.enabled = ((Boolean) obj).booleanValue();
                return consentCollector;
            default:
                ConsentCollector consentCollector2 = new ConsentCollector((SettingsBinding) this.holder, (AuthFragment) this.fragment, continuation, 1);
                consentCollector2.enabled = ((Boolean) obj).booleanValue();
                return consentCollector2;
        }
    }

    /**
     * Runs the body at once without suspending and returns Unit, which matches invokeSuspend
     * returning Unit in both branches.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Boolean bool = (Boolean) obj;
        bool.booleanValue();
        Continuation continuation = (Continuation) obj2;
        switch (kind) {
            case 0:
                ConsentCollector consentCollector = (ConsentCollector) create(bool, continuation);
                Unit unit = Unit.INSTANCE;
                consentCollector.invokeSuspend(unit);
                return unit;
            default:
                ConsentCollector consentCollector2 = (ConsentCollector) create(bool, continuation);
                Unit unit2 = Unit.INSTANCE;
                consentCollector2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Fragment fragment = this.fragment;
        Object obj2 = this.holder;
        switch (kind) {
            case 0:
                boolean loading = this.enabled;
                // A failed resume value is rethrown before any view is touched.
                ResultKt.throwOnFailure(obj);
                AppService binding = (AppService) obj2;
                LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) binding.getState();
                ViewHelpers.setVisible(linearProgressIndicator, loading);
                // Runs after the progress toggle; updateSubmitButton reads the uploading value
                // itself, so the accept button turns off while an upload is running.
                ConsentGateFragment.updateSubmitButton(binding, (ConsentGateFragment) fragment);
                return unit;
            default:
                boolean loading2 = this.enabled;
                ResultKt.throwOnFailure(obj);
                SettingsBinding settingsBinding = (SettingsBinding) obj2;
                LinearProgressIndicator linearProgressIndicator2 = (LinearProgressIndicator) settingsBinding.progressBar;
                ViewHelpers.setVisible(linearProgressIndicator2, loading2);
                AuthFragment.updateForm(settingsBinding, (AuthFragment) fragment);
                return unit;
        }
    }
}
