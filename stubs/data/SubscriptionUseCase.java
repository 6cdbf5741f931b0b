// Stand-in for the push SDK's subscription use case (data.SubscriptionUseCase in app/push/ComponentFactory.java).
package data;

import topics.TopicAdapter;

public final class SubscriptionUseCase {
    public SubscriptionUseCase(TopicAdapter topicAdapter) {
    }
}
