/*
 * Runs the email sign-in and account-creation form. onViewCreated looks up the views, bundles them
 * into a SettingsBinding and attaches AuthClickListener, ConsentCheckListener and
 * EditorSubmitListener, and those listeners call the static updateForm to redraw. createMode is
 * the shared state: the toggle listener flips it, and updateForm derives labels, visibility and
 * the submit button's enabled state from it, the consent boxes and the view model's uploadingFlow.
 * onSaveInstanceState saves createMode so that onViewCreated can restore it before the first
 * render.
 */
package app.auth;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;

import app.calendar.ModuleProvider;
import app.compat.CheckBoxHelpers;
import app.compat.StateHolderFactory;
import app.compat.ViewBinder;
import app.compat.ViewHelpers;
import app.consent.ConsentCollector;
import app.core.DispatchLambda;
import app.cycle.StickerType;
import app.couples.ui.ViewModelStoreProvider;
import app.pose.MascotDrawer;
import app.pose.PoseMapper;

import binding.SettingsBinding;

import com.ralrotix.ui.art.CharacterView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class AuthFragment
        extends Fragment {
    /**
     * True for account creation and false for sign-in. It is false on a fresh start and is
     * restored from the "create" key in onViewCreated.
     */
    public boolean createMode;
    /**
     * getValue() creates or fetches the AuthViewModel on first use, so the listeners and
     * updateForm all work on one instance.
     */
    public final ViewModelLazy viewModel;

    public AuthFragment() {
        super(app.ustwo.couples.R.layout.fragment_auth);
        ModuleProvider moduleProvider = new ModuleProvider(5, this);
        DispatchLambda dispatchLambda = new DispatchLambda(22, this);
        DispatchLambda dispatchLambda2 = new DispatchLambda(23, dispatchLambda);
        // NONE means the lazy value is not synchronized, so it must be resolved from a single
        // thread only.
        Lazy lazy = StateHolderFactory.createByOrdinal(LazyThreadSafetyMode.NONE, dispatchLambda2);
        KClass classReference = Reflection.getOrCreateKotlinClass(AuthViewModel.class);
        // Both providers wrap the same lazy with ordinals 0 and 1. ViewModelLazy takes them as the
        // store and extras producers, with moduleProvider as the factory producer.
        ViewModelStoreProvider viewModelStoreProvider = new ViewModelStoreProvider(lazy, 0);
        ViewModelStoreProvider viewModelStoreProvider2 = new ViewModelStoreProvider(lazy, 1);
        this.viewModel = new ViewModelLazy(classReference, viewModelStoreProvider, moduleProvider, viewModelStoreProvider2);
    }

    public static final void updateForm(SettingsBinding settingsBinding, AuthFragment authFragment) {
        MaterialButton materialButton = (MaterialButton)settingsBinding.cancelButton;
        MaterialCheckBox materialCheckBox = (MaterialCheckBox)settingsBinding.titleView;
        MaterialCheckBox materialCheckBox2 = (MaterialCheckBox)settingsBinding.contentLayout;
        // The binding's cancelButton field carries the submit label, which switches between
        // create_account and sign_in.
        int textRes = authFragment.createMode ? app.ustwo.couples.R.string.create_account : app.ustwo.couples.R.string.sign_in;
        materialButton.setText(textRes);
        materialButton = (MaterialButton)settingsBinding.deleteButton;
        textRes = authFragment.createMode ? app.ustwo.couples.R.string.auth_have_account : app.ustwo.couples.R.string.auth_no_account;
        materialButton.setText(textRes);
        materialButton = (MaterialButton)settingsBinding.saveButton;
        ViewHelpers.setVisible(materialButton, authFragment.createMode ^ true);
        ((TextInputLayout)settingsBinding.actionButton).setHelperText(authFragment.createMode ? authFragment.getString(app.ustwo.couples.R.string.auth_password_hint) : null);
        // Both consent boxes are visible only in create mode, and the enabled rule below ignores
        // them in sign-in mode.
        ViewHelpers.setVisible(materialCheckBox2, authFragment.createMode);
        ViewHelpers.setVisible(materialCheckBox, authFragment.createMode);
        materialButton = (MaterialButton)settingsBinding.cancelButton;
        // Disabled while uploading, and in create mode until both consents are checked
        boolean enabled = !(Boolean)((AuthViewModel)authFragment.viewModel.getValue()).uploadingFlow.getValue()
                && (!authFragment.createMode || materialCheckBox2.isChecked() && materialCheckBox.isChecked());
        // Example: in create mode, not uploading, with only one consent box checked, the button is
        // disabled. In sign-in mode with the same boxes it is enabled, because the consent clause
        // is short-circuited.
        materialButton.setEnabled(enabled);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Stores createMode under "create", the key onViewCreated reads back, so a rotation keeps
        // the chosen mode.
        bundle.putBoolean("create", this.createMode);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Each lookup stores its ID in id before searching. When a view is missing, the nested
        // checks fall through with id still naming that view, and the exception thrown below
        // reports it.
        int id = app.ustwo.couples.R.id.art;
        CharacterView characterView = (CharacterView)ViewBinder.findView(view, id);
        if (characterView != null) {
            id = app.ustwo.couples.R.id.consentPd;
            MaterialCheckBox consentPd = (MaterialCheckBox)ViewBinder.findView(view, id);
            if (consentPd != null) {
                id = app.ustwo.couples.R.id.consentTerms;
                MaterialCheckBox consentTerms = (MaterialCheckBox)ViewBinder.findView(view, id);
                if (consentTerms != null) {
                    id = app.ustwo.couples.R.id.email;
                    TextInputEditText emailInput = (TextInputEditText)ViewBinder.findView(view, id);
                    if (emailInput != null) {
                        id = app.ustwo.couples.R.id.forgot;
                        MaterialButton forgotButton = (MaterialButton)ViewBinder.findView(view, id);
                        if (forgotButton != null) {
                            id = app.ustwo.couples.R.id.password;
                            TextInputEditText passwordInput = (TextInputEditText)ViewBinder.findView(view, id);
                            if (passwordInput != null) {
                                id = app.ustwo.couples.R.id.passwordLayout;
                                TextInputLayout passwordLayout = (TextInputLayout)ViewBinder.findView(view, id);
                                if (passwordLayout != null) {
                                    id = app.ustwo.couples.R.id.primary;
                                    MaterialButton primaryButton = (MaterialButton)ViewBinder.findView(view, id);
                                    if (primaryButton != null) {
                                        id = app.ustwo.couples.R.id.progress;
                                        LinearProgressIndicator progressIndicator = (LinearProgressIndicator)ViewBinder.findView(view, id);
                                        if (progressIndicator != null) {
                                            id = app.ustwo.couples.R.id.subtitle;
                                            // The subtitle only has to exist; it is not kept in
                                            // the binding.
                                            if ((TextView)ViewBinder.findView(view, id) != null) {
                                                id = app.ustwo.couples.R.id.toggleMode;
                                                MaterialButton toggleModeButton = (MaterialButton)ViewBinder.findView(view, id);
                                                if (toggleModeButton != null) {
                                                    ScrollView rootView = (ScrollView)view;
                                                    SettingsBinding binding = new SettingsBinding(characterView, consentPd, consentTerms, emailInput, forgotButton, passwordInput, passwordLayout, primaryButton, progressIndicator, toggleModeButton);
                                                    characterView.setPose(PoseMapper.fromSticker(StickerType.LOVE));
                                                    // Math.floorMod(1, 6) is 1, so the mascot always
                                                    // gets PALETTE[1].
                                                    characterView.setBodyColor(MascotDrawer.PALETTE[Math.floorMod(1, 6)]);
                                                    // Restored before updateForm runs below, so the
                                                    // first render matches the saved mode; a null bundle
                                                    // means a fresh start in sign-in mode.
                                                    this.createMode = bundle != null ? bundle.getBoolean("create") : false;
                                                    CheckBoxHelpers.setup(consentTerms);
                                                    // The consent string resource takes the policy URL
                                                    // as its format argument. The result is parsed as
                                                    // HTML, and LinkMovementMethod makes its link
                                                    // tappable inside the checkbox label.
                                                    String consentText = consentPd.getContext().getString(app.ustwo.couples.R.string.auth_consent_pd, "https://legal.example/consent.html");
                                                    Intrinsics.checkNotNullExpressionValue(consentText, "getString(...)");
                                                    consentPd.setText(HtmlCompat.fromHtml(consentText, 63));
                                                    consentPd.setMovementMethod(LinkMovementMethod.getInstance());
                                                    // A change to either consent box re-runs updateForm,
                                                    // which is how checking the second box enables the
                                                    // submit button in create mode.
                                                    consentTerms.setOnCheckedChangeListener(new ConsentCheckListener(0, binding, this));
                                                    consentPd.setOnCheckedChangeListener(new ConsentCheckListener(1, binding, this));
                                                    // First render, done after createMode is restored
                                                    // and before any listener can fire.
                                                    AuthFragment.updateForm(binding, this);
                                                    primaryButton.setOnClickListener(new AuthClickListener(0, binding, this));
                                                    // The keyboard action in the password field clicks
                                                    // the binding's cancelButton, the button updateForm
                                                    // labels sign-in or create-account.
                                                    passwordInput.setOnEditorActionListener(new EditorSubmitListener(0, binding));
                                                    toggleModeButton.setOnClickListener(new AuthClickListener(1, binding, this));
                                                    forgotButton.setOnClickListener(new AuthClickListener(2, binding, this));
                                                    ViewModelLazy viewModelLazy = this.viewModel;
                                                    // updateForm reads uploadingFlow's value only when
                                                    // it is called. This collection subscribes the
                                                    // fragment to later changes, which a
                                                    // ConsentCollector over the same binding and
                                                    // fragment handles.
                                                    ViewHelpers.collectFlow(this, ((AuthViewModel)viewModelLazy.getValue()).uploadingFlow, new ConsentCollector(binding, this, null, 1));
                                                    ViewHelpers.collectViewModelFlow(this, (AuthViewModel)viewModelLazy.getValue());
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; getResourceName turns the
        // failing ID into its resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }
}
