// Stand-in for the push SDK's push provider settings (core.ProviderConfig in app/ixnorel/IxnorelConfig.java and
// RepositoryContinuation.java): a type only; IxnorelConfig compares and hashes it.
package core;

public interface ProviderConfig {
}
