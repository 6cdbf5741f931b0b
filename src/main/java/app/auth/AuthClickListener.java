/*
 * Routes clicks on the auth screen's buttons by classId. 0 checks the email and password fields
 * and starts a sign-in or account-creation task, 1 flips the fragment's createMode and redraws the
 * form, and any other value requests a password reset for the typed email. Input errors are
 * reported through AuthViewModel.showError and start no task; each task is started through
 * PhotoUploadViewModel.launchWithDefaults on the fragment's AuthViewModel.
 */
package app.auth;

import android.view.View;

import app.couples.ui.PhotoUploadViewModel;

import app.ustwo.couples.R;

import binding.SettingsBinding;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.text.StringsKt;

public final class AuthClickListener
        implements View.OnClickListener {
    /**
     * AuthFragment passes 0 for the primary button, 1 for the mode toggle and 2 for the forgot
     * button; 2 reaches the default branch.
     */
    public final int classId;
    public final SettingsBinding binding;
    public final AuthFragment fragment;

    public AuthClickListener(int classId, SettingsBinding binding, AuthFragment fragment) {
        this.classId = classId;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0: {
                // Submit: sign in or create an account
                AuthFragment fragment = this.fragment;
                AuthViewModel viewModel = (AuthViewModel) fragment.viewModel.getValue();
                SettingsBinding binding = this.binding;
                String email = String.valueOf(((TextInputEditText) binding.emailInput).getText());
                String password = String.valueOf(((TextInputEditText) binding.passwordInput).getText());
                boolean createMode = fragment.createMode;
                // isBlank treats whitespace-only text as empty, so an email of three spaces shows
                // error_fill_fields.
                if (!StringsKt.isBlank(email) && !StringsKt.isBlank(password)) {
                    // The 8-character minimum applies only in create mode: a 7-character password
                    // fails here when creating an account but is accepted for sign-in. Length
                    // counts UTF-16 chars with no trimming.
                    if (createMode && password.length() < 8) {
                        viewModel.showError(R.string.error_password_short);
                    } else {
                        PhotoUploadViewModel.launchWithDefaults(viewModel,
                                new CreateAccount(email, password, viewModel, createMode), 1);
                    }
                } else {
                    viewModel.showError(R.string.error_fill_fields);
                }
                return;
            }
            case 1: {
                // Toggle between sign-in and create-account mode
                AuthFragment fragment = this.fragment;
                fragment.createMode ^= true;
                AuthFragment.updateForm(this.binding, fragment);
                return;
            }
            default: {
                AuthViewModel viewModel = (AuthViewModel) this.fragment.viewModel.getValue();
                String email = String.valueOf(((TextInputEditText) this.binding.emailInput).getText());
                if (StringsKt.isBlank(email)) {
                    viewModel.showError(R.string.error_enter_email);
                } else {
                    PhotoUploadViewModel.launchWithDefaults(viewModel, new SendPasswordReset(viewModel, email), 1);
                }
                return;
            }
        }
    }
}
