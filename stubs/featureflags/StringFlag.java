// Stand-in for the push SDK's text feature flag (featureflags.StringFlag in FeatureFlagStore.kt), whose default is
// "".
package featureflags;

public final class StringFlag {
    public final String key;

    public StringFlag(String key) {
        this.key = key;
    }
}
