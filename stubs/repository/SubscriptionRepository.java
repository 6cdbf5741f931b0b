// Stand-in for the push SDK's subscription repository (repository.SubscriptionRepository in
// app/ixnorel/ServiceFactory.java): a type only.
package repository;

public interface SubscriptionRepository {
}
