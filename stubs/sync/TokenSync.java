// Stand-in for the push SDK's token sync (sync.TokenSync in app/ixnorel/ServiceFactory.java).
package sync;

import client.ApiService;
import core.Logger;
import token.TokenProvider;

public final class TokenSync {
    public final Logger logger;

    public TokenSync(TokenProvider tokenProvider, ApiService apiService, Logger logger) {
        this.logger = logger;
    }
}
