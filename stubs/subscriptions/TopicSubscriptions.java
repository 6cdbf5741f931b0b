// Stand-in for the push SDK's topic subscriptions (subscriptions.TopicSubscriptions in
// app/push/ComponentFactory.java).
package subscriptions;

import data.TopicsRepository;

public final class TopicSubscriptions {
    public TopicSubscriptions(TopicsRepository repository) {
    }
}
