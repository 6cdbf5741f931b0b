package compat;

/**
 * Whether the chat screen is on screen: ChatFragment sets it while it is resumed and not hidden,
 * and the chat notifications are skipped while it is set.
 */
public final class ChatPresence {
    public static volatile boolean visible;

    private ChatPresence() {
    }
}
