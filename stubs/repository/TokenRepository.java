// Stand-in for the push SDK's token repository (repository.TokenRepository in app/ixnorel/ServiceFactory.java): a
// type only.
package repository;

public interface TokenRepository {
}
