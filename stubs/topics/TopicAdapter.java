// Stand-in for the push SDK's topic adapter (topics.TopicAdapter in app/push/ComponentFactory.java).
package topics;

import prefs.PreferenceHolder;

public final class TopicAdapter {
    public final PreferenceHolder topics;

    public TopicAdapter(PreferenceHolder topics) {
        this.topics = topics;
    }
}
