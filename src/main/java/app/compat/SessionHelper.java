package app.compat;

import app.chat.Ready;

import kotlinx.coroutines.flow.StateFlow;

/** The signed-in, paired session, read from a session state flow. */
public final class SessionHelper {
    private SessionHelper() {
    }

    /** The current value of the session flow when it is Ready, otherwise null. */
    public static Ready findReady(StateFlow session) {
        return StateFlows.currentOrNull(session);
    }
}
