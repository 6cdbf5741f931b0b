// Stand-in for the push SDK's list of its feature flags (featureflags.ActivityType in FeatureFlagStore.kt): the two
// flags that file reads.
package featureflags;

public final class ActivityType {
    /** Minutes between flag fetches. */
    public static final OperationKind updateInterval = new OperationKind("update_interval", 60);
    /** Comma-separated crash issue keys not to report. */
    public static final StringFlag flagList = new StringFlag("issue_key_black_list");

    private ActivityType() {
    }
}
