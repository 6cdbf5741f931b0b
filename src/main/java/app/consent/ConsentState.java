package app.consent;

import app.couples.ui.PhotoUploadViewModel;

/** View model of the consent gate, holding the auth and consents sources */
public final class ConsentState extends PhotoUploadViewModel {
    public final p2.i auth;
    public final p2.i consents;

    /**
     * auth.c supplies the SessionHolder that the sign-out click logs out.
     */
    public ConsentState(p2.i auth, p2.i consents) {
        this.auth = auth;
        this.consents = consents;
    }
}
