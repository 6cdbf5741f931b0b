// Stand-in for the push SDK's topic repository (data.TopicRepository in app/push/ComponentFactory.java).
package data;

public final class TopicRepository {

    public TopicRepository() {
    }
}
