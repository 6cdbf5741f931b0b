package app.compat;

import app.chat.Member;
import app.chat.SyncState;
import kotlinx.coroutines.flow.StateFlow;

/** Reads the signed-in member from a session state flow, as the screens' click handlers need it. */
public final class Sessions {
    private Sessions() {
    }

    /** The member of the session's current state (Ready or NeedsPartner), or null in any other state. */
    public static Member currentMember(StateFlow<?> session) {
        return EventConverter.toRecord((SyncState) session.getValue());
    }
}
