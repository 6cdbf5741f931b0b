// Stand-in for the push SDK's push client core (app.ixnorel.PushClientCore in app/push/ComponentFactory.java).
// Classes of other areas that are not in the build yet are taken as Object.
package app.ixnorel;

import app.core.DispatchConfig;
import auth.TokenProvider;
import consent.ConsentStore;
import data.ClientRegistry;
import providers.DelegatingProvider;

public final class PushClientCore {
    public final DispatchConfig dispatchConfig;
    public final Object chatContext;
    public final Object chatWrapper;
    public final DelegatingProvider remoteProvider;
    public final Object registerWorker;
    public final Object tokenService;
    public final TokenProvider tokenProvider;
    public final ConsentStore consentStore;
    public final ClientRegistry clientRegistry;

    public PushClientCore(DispatchConfig dispatchConfig, Object chatContext, Object chatWrapper, DelegatingProvider remoteProvider, Object registerWorker, Object tokenService, TokenProvider tokenProvider, ConsentStore consentStore, ClientRegistry clientRegistry) {
        this.dispatchConfig = dispatchConfig;
        this.chatContext = chatContext;
        this.chatWrapper = chatWrapper;
        this.remoteProvider = remoteProvider;
        this.registerWorker = registerWorker;
        this.tokenService = tokenService;
        this.tokenProvider = tokenProvider;
        this.consentStore = consentStore;
        this.clientRegistry = clientRegistry;
    }
}
