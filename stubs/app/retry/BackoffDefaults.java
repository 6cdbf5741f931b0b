// Stand-in for the push SDK's default retry backoff (app.retry.BackoffDefaults in
// app/compat/BackoffPolicyFactory.java).
package app.retry;

public final class BackoffDefaults {
    public static final long initialBackoffMillis = 1000L;
    public static final long maxBackoffMillis = 60000L;

    private BackoffDefaults() {
    }
}
