package app.compat;

import app.chat.Ready;
import kotlinx.coroutines.flow.StateFlow;

/** The session's current Ready state (the couple), or null while not paired; as the chat and doodle sends read it. */
public final class SessionStates {
    private SessionStates() {
    }

    public static Ready readyOrNull(StateFlow session) {
        return StateFlows.currentOrNull(session);
    }
}
