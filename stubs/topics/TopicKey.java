// Stand-in for the push SDK's topic key (topics.TopicKey in app/push/ComponentFactory.java).
package topics;

public final class TopicKey {
    public final String sdkType;

    public TopicKey(String sdkType, int kind) {
        this.sdkType = sdkType;
    }
}
