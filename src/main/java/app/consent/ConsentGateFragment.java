package app.consent;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ScrollView;

import androidx.lifecycle.y0_2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.calendar.ModuleProvider;
import app.core.DispatchLambda;
import app.couples.ui.ViewModelStoreProvider;
import app.ustwo.couples.R;

import ga.s_2;
import app.compat.ab_2;
import app.compat.db_2;
import app.compat.j0_2;
import app.compat.va_2;
import k1.v_2;

/** Consent gate: shows the personal-data consent text,
 * two required checkboxes (personal data + terms), an accept and a sign-out button */
public final class ConsentGateFragment extends v_2 {
    public final y0_2 viewModel;

    /**
     * ConsentState comes through y0_2 from store, factory and extras producers that share one
     * lazily computed owner.
     */
    public ConsentGateFragment() {
        super(R.layout.fragment_consent_gate);
        ModuleProvider factoryProducer = new ModuleProvider(2, this);
        DispatchLambda ownerProducer = new DispatchLambda(22, this);
        DispatchLambda lazyOwnerProducer = new DispatchLambda(23, ownerProducer);
        s9.b_2 lazyOwner = va_2.a(s9.c_2.NONE, lazyOwnerProducer);
        ga.e_2 viewModelClass = s_2.a(ConsentState.class);
        ViewModelStoreProvider storeProducer = new ViewModelStoreProvider(lazyOwner, 0);
        ViewModelStoreProvider extrasProducer = new ViewModelStoreProvider(lazyOwner, 1);
        this.viewModel = new y0_2(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    /**
     * Binds the views, wires the checkboxes, accept and sign-out buttons,
     * and shows progress while the view model is busy.
     */
    @Override
    public final void I(View view, Bundle bundle) {
        // i always holds the id being looked up, so the thrown message names the first missing
        // view.
        int i = R.id.accept;
        MaterialButton materialButton = (MaterialButton) j0_2.a(view, R.id.accept);
        if (materialButton != null) {
            i = R.id.consentPd;
            MaterialCheckBox materialCheckBox = (MaterialCheckBox) j0_2.a(view, R.id.consentPd);
            if (materialCheckBox != null) {
                i = R.id.consentTerms;
                MaterialCheckBox materialCheckBox2 = (MaterialCheckBox) j0_2.a(view, R.id.consentTerms);
                if (materialCheckBox2 != null) {
                    i = R.id.progress;
                    LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) j0_2.a(view, R.id.progress);
                    if (linearProgressIndicator != null) {
                        i = R.id.signOut;
                        MaterialButton materialButton2 = (MaterialButton) j0_2.a(view, R.id.signOut);
                        if (materialButton2 != null) {
                            ScrollView root = (ScrollView) view;
                            // Fields b to e are the accept button, the personal-data box, the
                            // terms box and the progress bar. updateSubmitButton and
                            // ConsentCollector read them by these fields.
                            p2.i binding = new p2.i();
                            binding.b = materialButton;
                            binding.c = materialCheckBox;
                            binding.d = materialCheckBox2;
                            binding.e = linearProgressIndicator;
                            db_2.a(materialCheckBox2);
                            String string = materialCheckBox.getContext().getString(R.string.auth_consent_pd, "https://app.example/consent.html");
                            // The formatted string is converted by p0.c_2.a and given
                            // LinkMovementMethod so links in the checkbox text respond to taps.
                            materialCheckBox.setText(p0.c_2.a(string, 63));
                            materialCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
                            // Both checkboxes recheck the accept button on every change; kinds 0
                            // and 1 do the same thing.
                            materialCheckBox2.setOnCheckedChangeListener(new CheckedChangeListener(binding, 0, this));
                            materialCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(binding, 1, this));
                            materialButton.setOnClickListener(new ClickListener(this, 0));
                            materialButton2.setOnClickListener(new ClickListener(this, 1));
                            y0_2 viewModelLazy = this.viewModel;
                            // Collects uploadingFlow through ab_2.b, so progress and the accept
                            // button follow it.
                            ab_2.b(this, ((ConsentState) viewModelLazy.getValue()).uploadingFlow, new ConsentCollector(binding, this, null, 0));
                            ab_2.a(this, (ConsentState) viewModelLazy.getValue());
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Accept is enabled only when no upload is running and both boxes are checked. It is rebuilt
     * from the current state on each call, never toggled.
     */
    public static final void updateSubmitButton(p2.i binding, ConsentGateFragment consentGateFragment) {
        MaterialButton materialButton = (MaterialButton) binding.b;
        boolean enabled = false;
        if (!((Boolean) ((ConsentState) consentGateFragment.viewModel.getValue()).uploadingFlow.b.getValue()).booleanValue() && ((MaterialCheckBox) binding.d).isChecked() && ((MaterialCheckBox) binding.c).isChecked()) {
            enabled = true;
        }
        materialButton.setEnabled(enabled);
    }
}
