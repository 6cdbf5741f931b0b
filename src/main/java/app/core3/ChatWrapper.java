package app.core3;

/**
 * R8-merged class: the callers give it several roles, each with its own constructor and members.
 */
public final class ChatWrapper {
    // -- start and onboarding (issues 5, 6)

    // -- home, chat, status, widgets (issues 7, 8)

    // -- planner and cycle (issues 9, 10)

    // -- profile, update, notifications, push (issues 11, 12)

    /** The push SDK's token storage over its client state, with the SDK's logger. */
    public ChatContext pushState;
    public logs.LogHub pushLog;

    public ChatWrapper(ChatContext chatContext, logs.LogHub log) {
        this.pushState = chatContext;
        this.pushLog = log;
    }

    /** Drops the push token the SDK stored on its server side (client mode changed); the SDK's storage is not served. */
    public final void removePushToken(boolean notify) {
        throw di.NotServed.error("ChatWrapper.removePushToken");
    }
}
