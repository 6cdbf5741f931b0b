package app.consent;

import app.core3.AppService;
import app.couples.ui.PhotoUploadViewModel;

/** View model of the consent gate, holding the auth and consents sources */
public final class ConsentState extends PhotoUploadViewModel {
    public final AppService auth;
    public final AppService consents;
    /** The consents source under the name the accept task reads (BackgroundTask kind 10). */
    public final AppService repository;

    /**
     * auth.c supplies the SessionHolder that the sign-out click logs out.
     */
    public ConsentState(AppService auth, AppService consents) {
        this.auth = auth;
        this.consents = consents;
        this.repository = consents;
    }
}
