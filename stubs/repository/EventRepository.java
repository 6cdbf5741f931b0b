// Stand-in for the push SDK's test push event repository (repository.EventRepository in
// app/ixnorel/ServiceFactory.java): a type only.
package repository;

public interface EventRepository {
}
