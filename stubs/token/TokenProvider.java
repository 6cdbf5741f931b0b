// Stand-in for the push SDK's token provider (token.TokenProvider in app/ixnorel/ServiceFactory.java).
package token;

import repository.TokenRepository;

public final class TokenProvider {
    public final TokenRepository repository;

    public TokenProvider(TokenRepository repository) {
        this.repository = repository;
    }
}
