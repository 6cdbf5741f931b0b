// Stand-in for the push SDK's token provider (auth.TokenProvider in app/push/ComponentFactory.java): a type only.
package auth;

public interface TokenProvider {
}
