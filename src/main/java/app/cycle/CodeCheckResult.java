/*
 * Enumerates four code-check outcomes: OK, invalid code, expired, too many attempts.
 */
package app.cycle;

public enum CodeCheckResult {
    OK,
    INVALID_CODE,
    EXPIRED,
    TOO_MANY_ATTEMPTS
}
