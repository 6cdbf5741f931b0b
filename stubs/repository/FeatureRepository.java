// Stand-in for the push SDK's feature repository (repository.FeatureRepository in app/ixnorel/ComponentFactory.java):
// a type only.
package repository;

public interface FeatureRepository {
}
