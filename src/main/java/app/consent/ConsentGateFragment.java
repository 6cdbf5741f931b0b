/*
 * Screen that collects two required consents before the user can go on. The constructor sets up a
 * lazily created ConsentState view model. onViewCreated looks up five views, stores four of them
 * in an AppService used as a view holder, and attaches the listeners from this package. Each
 * checkbox change and each emission of the uploading flow calls updateSubmitButton. That method
 * reads both boxes and the view model's uploading value, so the accept button follows all three
 * inputs.
 */
package app.consent;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ScrollView;

import androidx.lifecycle.ViewModelLazy;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;
import app.compat.CheckBoxHelpers;
import app.compat.ViewHelpers;
import app.core3.AppService;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.calendar.ModuleProvider;
import app.core.DispatchLambda;
import app.couples.ui.ViewModelStoreProvider;
import app.ustwo.couples.R;


/** Consent gate: shows the personal-data consent text,
 * two required checkboxes (personal data + terms), an accept and a sign-out button */
public final class ConsentGateFragment extends Fragment {
    /**
     * Created on the first getValue and reused afterwards; the listeners and the collector all
     * reach the view model through this field.
     */
    public final ViewModelLazy viewModel;

    public ConsentGateFragment() {
        super(R.layout.fragment_consent_gate);
        ModuleProvider factoryProducer = new ModuleProvider(2, this);
        DispatchLambda ownerProducer = new DispatchLambda(22, this);
        DispatchLambda lazyOwnerProducer = new DispatchLambda(23, ownerProducer);
        // NONE means the owner is resolved without locking, so it is expected to be read from one
        // thread.
        Lazy lazyOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, lazyOwnerProducer);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(ConsentState.class);
        ViewModelStoreProvider storeProducer = new ViewModelStoreProvider(lazyOwner, 0);
        ViewModelStoreProvider extrasProducer = new ViewModelStoreProvider(lazyOwner, 1);
        // Store and extras come from the lazily resolved owner, while the factory comes from the
        // ModuleProvider built above.
        this.viewModel = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    /**
     * Binds the views, wires the checkboxes, accept and sign-out buttons,
     * and shows progress while the view model is busy.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // i holds the ID being looked up, so the exception at the end can name the first view that
        // is missing; each nested check sets it before its lookup.
        int i = R.id.accept;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.accept);
        if (materialButton != null) {
            i = R.id.consentPd;
            MaterialCheckBox materialCheckBox = (MaterialCheckBox) ViewBindings.findChildViewById(view, R.id.consentPd);
            if (materialCheckBox != null) {
                i = R.id.consentTerms;
                MaterialCheckBox materialCheckBox2 = (MaterialCheckBox) ViewBindings.findChildViewById(view, R.id.consentTerms);
                if (materialCheckBox2 != null) {
                    i = R.id.progress;
                    LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(view, R.id.progress);
                    if (linearProgressIndicator != null) {
                        i = R.id.signOut;
                        MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view, R.id.signOut);
                        if (materialButton2 != null) {
                            // Slot layout: store holds the accept button, client the personal-data
                            // box, cache the terms box and state the progress bar.
                            // updateSubmitButton and ConsentCollector read the views back from
                            // these slots, so moving an assignment means changing those reads too.
                            ScrollView root = (ScrollView) view;
                            AppService binding = new AppService();
                            binding.setStore(materialButton);
                            binding.setClient(materialCheckBox);
                            binding.setCache(materialCheckBox2);
                            binding.setState(linearProgressIndicator);
                            CheckBoxHelpers.setup(materialCheckBox2);
                            // The personal-data label is a string resource with a link address
                            // filled in and parsed as HTML; LinkMovementMethod makes that link
                            // clickable inside the checkbox text.
                            String string = materialCheckBox.getContext().getString(R.string.auth_consent_pd, "https://app.example/consent.html");
                            materialCheckBox.setText(HtmlCompat.fromHtml(string, 63));
                            materialCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
                            // Kinds 0 and 1 run the same recomputation, so toggling either box
                            // rechecks both.
                            materialCheckBox2.setOnCheckedChangeListener(new CheckedChangeListener(binding, 0, this));
                            materialCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(binding, 1, this));
                            materialButton.setOnClickListener(new ClickListener(this, 0));
                            materialButton2.setOnClickListener(new ClickListener(this, 1));
                            ViewModelLazy viewModelLazy = this.viewModel;
                            // Each uploadingFlow emission toggles the progress bar and recomputes
                            // the button, so accept stays off during an upload even with both
                            // boxes checked.
                            ViewHelpers.collectFlow(this, ((ConsentState) viewModelLazy.getValue()).uploadingFlow, new ConsentCollector(binding, this, null, 0));
                            ViewHelpers.collectViewModelFlow(this, (ConsentState) viewModelLazy.getValue());
                            return;
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; for example, a layout without signOut fails with
        // the resource name of R.id.signOut.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Enables accept only when the view model is not uploading and both the terms box (cache slot)
     * and the personal-data box (client slot) are checked. For example, both boxes checked while
     * uploading is true still leaves it disabled.
     */
    public static final void updateSubmitButton(AppService binding, ConsentGateFragment consentGateFragment) {
        MaterialButton materialButton = (MaterialButton) binding.getStore();
        boolean enabled = false;
        if (!((Boolean) ((ConsentState) consentGateFragment.viewModel.getValue()).uploadingFlow.getValue()).booleanValue() && ((MaterialCheckBox) binding.getCache()).isChecked() && ((MaterialCheckBox) binding.getClient()).isChecked()) {
            enabled = true;
        }
        materialButton.setEnabled(enabled);
    }
}
