// Stand-in for the push SDK's feature repository (data.FeatureRepository in app/push/ComponentFactory.java).
package data;

import topics.TopicKey;

public final class FeatureRepository {
    public final TopicKey topicKey;

    public FeatureRepository(TopicKey topicKey) {
        this.topicKey = topicKey;
    }
}
