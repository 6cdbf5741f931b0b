// Stand-in for the push SDK's topic repository (repository.TopicRepository in app/ixnorel/ServiceFactory.java): a
// type only.
package repository;

public interface TopicRepository {
}
