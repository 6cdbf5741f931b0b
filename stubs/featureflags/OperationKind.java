// Stand-in for the push SDK's whole-number feature flag (featureflags.OperationKind in FeatureFlagStore.kt).
package featureflags;

public final class OperationKind {
    public final String key;
    public final int defaultValue;

    public OperationKind(String key, int defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
