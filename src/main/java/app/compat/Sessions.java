package app.compat;

import app.chat.Member;
import app.chat.SyncState;
import kotlinx.coroutines.flow.StateFlow;

/** Reads the signed-in member out of the session state. */
public final class Sessions {
    private Sessions() {
    }

    /** The current member, or null while there is no profile (see EventConverter.toRecord). */
    public static Member currentMember(StateFlow session) {
        return EventConverter.toRecord((SyncState) session.getValue());
    }
}
