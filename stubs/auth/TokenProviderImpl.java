// Stand-in for the push SDK's token provider (auth.TokenProviderImpl in app/push/ComponentFactory.java group 15).
package auth;

public final class TokenProviderImpl implements TokenProvider {
}
