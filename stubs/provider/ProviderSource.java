// Stand-in for the push SDK's source of push providers (provider.ProviderSource in app/ixnorel/ComponentFactory.java
// and ServiceFactory.java): a type only.
package provider;

public interface ProviderSource {
}
