/*
 * Exception for invalid credentials, with one shared instance. Every InvalidCredentialsError
 * equals every other, matching its fixed hash code, and toString returns a short tag instead of
 * the message text.
 */
package app.chat;

public final class InvalidCredentialsError extends SyncException {
    public static final InvalidCredentialsError instance = new InvalidCredentialsError("Invalid credentials");

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof InvalidCredentialsError)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return -106123587;
    }

    @Override
    public final String toString() {
        return "InvalidCredentials";
    }

    public InvalidCredentialsError(String message) {
        super(message);
    }
}
