// Stand-in for the push SDK's auth source (auth.AuthSource in app/ixnorel/ServiceFactory.java): a type only.
package auth;

public interface AuthSource {
}
