// Stand-in for the push SDK's subscription use case (data.SubscriptionUseCase in app/push/ComponentFactory.java).
package data;

import topics.TopicAdapter;

public final class SubscriptionUseCase {
    public final TopicAdapter topicAdapter;

    public SubscriptionUseCase(TopicAdapter topicAdapter) {
        this.topicAdapter = topicAdapter;
    }
}
