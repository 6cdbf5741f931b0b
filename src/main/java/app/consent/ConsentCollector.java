package app.consent;

import app.auth.AuthFragment;
import binding.SettingsBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import fa.p_2;
import app.compat.ab_2;
import app.compat.wa;
import k1.v_2;

/**
 * Handles a boolean busy flow for two screens: kind 0 for the consent gate, kind 1 for the auth
 * form. Both show progress while the value is true and then recompute the form state.
 */
public final class ConsentCollector extends y9.i implements p_2 {
    public final int kind;
    public final Object holder;
    public final v_2 fragment;
    public boolean enabled;

    public ConsentCollector(Object obj, v_2 fragment, w9.c_2 continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.holder = obj;
        this.fragment = fragment;
    }

    @Override
    public final w9.c_2 a(Object obj, w9.c_2 continuation) {
        switch (this.kind) {
            case 0:
                ConsentCollector consentCollector = new ConsentCollector((p2.i) this.holder, (ConsentGateFragment) this.fragment, continuation, 0);
                consentCollector.enabled = ((Boolean) obj).booleanValue();
                return consentCollector;
            default:
                ConsentCollector consentCollector2 = new ConsentCollector((SettingsBinding) this.holder, (AuthFragment) this.fragment, continuation, 1);
                consentCollector2.enabled = ((Boolean) obj).booleanValue();
                return consentCollector2;
        }
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        int kind = this.kind;
        Boolean bool = (Boolean) obj;
        // Each emission is copied through a() and runs q() at once, returning Unit.
        bool.booleanValue();
        w9.c_2 continuation = (w9.c_2) obj2;
        switch (kind) {
            case 0:
                ConsentCollector consentCollector = (ConsentCollector) a(bool, continuation);
                s9.k_2 unit = s9.k_2.a;
                consentCollector.q(unit);
                return unit;
            default:
                ConsentCollector consentCollector2 = (ConsentCollector) a(bool, continuation);
                s9.k_2 unit2 = s9.k_2.a;
                consentCollector2.q(unit2);
                return unit2;
        }
    }

    @Override
    public final Object q(Object obj) {
        int kind = this.kind;
        s9.k_2 unit = s9.k_2.a;
        v_2 fragment = this.fragment;
        Object obj2 = this.holder;
        switch (kind) {
            case 0:
                boolean loading = this.enabled;
                // wa.b runs on the incoming result before any view is touched.
                wa.b(obj);
                p2.i binding = (p2.i) obj2;
                LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) binding.e;
                ab_2.e(linearProgressIndicator, loading);
                // Runs after the progress change on every emission, so the accept button follows
                // the busy state.
                ConsentGateFragment.updateSubmitButton(binding, (ConsentGateFragment) fragment);
                return unit;
            default:
                boolean loading2 = this.enabled;
                wa.b(obj);
                SettingsBinding settingsBinding = (SettingsBinding) obj2;
                LinearProgressIndicator linearProgressIndicator2 = (LinearProgressIndicator) settingsBinding.progressBar;
                ab_2.e(linearProgressIndicator2, loading2);
                AuthFragment.updateForm(settingsBinding, (AuthFragment) fragment);
                return unit;
        }
    }
}
