/*
 * Builds a BackoffPolicy from the shared BackoffDefaults values. The initial delay is checked
 * before the maximum, and either value at zero or below throws IllegalStateException instead of
 * returning a policy.
 */
package app.compat;

import app.backoff.BackoffPolicy;
import app.retry.BackoffDefaults;

public abstract class BackoffPolicyFactory {
    public static BackoffPolicy create() {
        long initial = BackoffDefaults.initialBackoffMillis;
        // Checked first, so a bad initial value is reported even when the maximum is also bad.
        if (initial > 0) {
            long max = BackoffDefaults.maxBackoffMillis;
            if (max > 0) {
                return new BackoffPolicy(initial, max);
            }
            throw new IllegalStateException(("max back off should be positive: " + max + " < 0").toString());
        }
        throw new IllegalStateException(("initial back off should be positive: " + initial + " < 0").toString());
    }
}
