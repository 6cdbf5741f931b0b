// Stand-in for the push SDK's topics repository (data.TopicsRepository in app/push/ComponentFactory.java).
package data;

import topics.TopicsStorage;

public final class TopicsRepository {
    public TopicsRepository(TopicsStorage storage) {
    }
}
