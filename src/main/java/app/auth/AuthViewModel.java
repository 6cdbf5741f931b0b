/*
 * Holds the auth and consents services for the auth screen and rejects null for either;
 * uploadingFlow and showError, used by the fragment and listeners, come from PhotoUploadViewModel.
 */
package app.auth;

import app.core3.AppService;

import app.couples.ui.PhotoUploadViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class AuthViewModel
extends PhotoUploadViewModel {
    public final AppService auth;
    public final AppService consents;

    public AuthViewModel(AppService auth, AppService consents) {
        Intrinsics.checkNotNullParameter(auth, "auth");
        Intrinsics.checkNotNullParameter(consents, "consents");
        this.auth = auth;
        this.consents = consents;
    }
}
