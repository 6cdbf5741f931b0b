// Stand-in for the push SDK's feature repository (data.FeatureRepository in app/push/ComponentFactory.java).
package data;

import topics.TopicKey;

public final class FeatureRepository {
    public FeatureRepository(TopicKey topicKey) {
    }
}
