// Stand-in for the push SDK's config repository (repository.ConfigRepository in app/ixnorel/ComponentFactory.java): a
// type only.
package repository;

public interface ConfigRepository {
}
