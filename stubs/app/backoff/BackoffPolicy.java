// Stand-in for the push SDK's retry backoff (app.backoff.BackoffPolicy, built by app/compat/BackoffPolicyFactory.java
// for app/push/ComponentFactory.java).
package app.backoff;

public final class BackoffPolicy {
    public final long initialBackoffMillis;
    public final long maxBackoffMillis;

    public BackoffPolicy(long initialBackoffMillis, long maxBackoffMillis) {
        this.initialBackoffMillis = initialBackoffMillis;
        this.maxBackoffMillis = maxBackoffMillis;
    }
}
