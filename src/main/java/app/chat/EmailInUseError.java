/*
 * Exception for an email that is already in use, with one shared instance. Any two EmailInUseError
 * objects are equal, in line with the constant hash code, and toString gives a short tag rather
 * than the message.
 */
package app.chat;

public final class EmailInUseError extends SyncException {
    public static final EmailInUseError instance = new EmailInUseError("Email already in use");

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof EmailInUseError)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return 1930049054;
    }

    @Override
    public final String toString() {
        return "EmailInUse";
    }

    public EmailInUseError(String message) {
        super(message);
    }
}
