// Stand-in for the push SDK's client registry (data.ClientRegistry in app/push/ComponentFactory.java). Classes of
// other areas that are not in the build yet are taken as Object.
package data;

import app.core.DispatchConfig;
import auth.TokenProvider;
import mapping.ValueMapper;
import providers.DelegatingProvider;
import topics.DualStorage;

public final class ClientRegistry {
    public final DelegatingProvider packageProvider;
    public final ValueMapper valueMapper;
    public final DualStorage credentials;
    public final Object endpointService;
    public final Object discoveryAction;
    public final DispatchConfig dispatchConfig;
    public final TokenProvider tokenProvider;

    public ClientRegistry(DelegatingProvider packageProvider, ValueMapper valueMapper, DualStorage credentials, Object endpointService, Object discoveryAction, DispatchConfig dispatchConfig, TokenProvider tokenProvider) {
        this.packageProvider = packageProvider;
        this.valueMapper = valueMapper;
        this.credentials = credentials;
        this.endpointService = endpointService;
        this.discoveryAction = discoveryAction;
        this.dispatchConfig = dispatchConfig;
        this.tokenProvider = tokenProvider;
    }
}
