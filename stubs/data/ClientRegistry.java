// Stand-in for the push SDK's client registry (data.ClientRegistry in app/push/ComponentFactory.java). Classes of
// other areas that are not in the build yet are taken as Object.
package data;

import app.core.DispatchConfig;
import auth.TokenProvider;
import mapping.ValueMapper;
import providers.DelegatingProvider;
import topics.DualStorage;

public final class ClientRegistry {
    public ClientRegistry(DelegatingProvider packageProvider, ValueMapper valueMapper, DualStorage credentials, Object endpointService, Object discoveryAction, DispatchConfig dispatchConfig, TokenProvider tokenProvider) {
    }
}
