/*
 * Checked base exception for sync errors, built from a message and, optionally, a cause.
 */
package app.chat;

public abstract class SyncException extends Exception {
    public SyncException(String message) {
        super(message);
    }

    public SyncException(String message, Throwable cause) {
        super(message, cause);
    }
}
