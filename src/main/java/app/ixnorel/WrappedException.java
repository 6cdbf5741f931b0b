/*
 * Checked exception wrapping another Throwable as its cause, with no state of its own.
 */
package app.ixnorel;

public final class WrappedException extends Exception {
    public WrappedException(Throwable cause) {
        super(cause);
    }
}
