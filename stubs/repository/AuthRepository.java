// Stand-in for the push SDK's auth repository (repository.AuthRepository in app/ixnorel/ServiceFactory.java): a type
// only.
package repository;

public interface AuthRepository {
}
