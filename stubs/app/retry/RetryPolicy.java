// Stand-in for the push SDK's retry setting (app.retry.RetryPolicy in featureflags/FeatureFlagStore.kt).
package app.retry;

public final class RetryPolicy {
    public RetryPolicy(int limit) {
    }
}
