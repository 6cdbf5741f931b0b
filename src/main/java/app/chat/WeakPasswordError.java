/*
 * Exception for a password rejected as too weak, with one shared instance. Every WeakPasswordError
 * equals any other, matching its constant hash code, and toString gives a short tag, not the
 * message.
 */
package app.chat;

public final class WeakPasswordError extends SyncException {
    public static final WeakPasswordError instance = new WeakPasswordError("Password too weak");

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WeakPasswordError)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return -2007255445;
    }

    @Override
    public final String toString() {
        return "WeakPassword";
    }

    public WeakPasswordError(String message) {
        super(message);
    }
}
