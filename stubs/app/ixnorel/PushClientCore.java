// Stand-in for the push SDK's push client core (app.ixnorel.PushClientCore in app/push/ComponentFactory.java).
// Classes of other areas that are not in the build yet are taken as Object.
package app.ixnorel;

import app.core.DispatchConfig;
import auth.TokenProvider;
import consent.ConsentStore;
import data.ClientRegistry;
import providers.DelegatingProvider;

public final class PushClientCore {
    public final ConsentStore consentStore;
    public final ClientRegistry clientRegistry;

    public PushClientCore(DispatchConfig dispatchConfig, Object chatContext, Object chatWrapper, DelegatingProvider remoteProvider, Object registerWorker, Object tokenService, TokenProvider tokenProvider, ConsentStore consentStore, ClientRegistry clientRegistry) {
        this.consentStore = consentStore;
        this.clientRegistry = clientRegistry;
    }
}
