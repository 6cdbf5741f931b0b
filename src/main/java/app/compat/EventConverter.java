/*
 * Turns a SyncState into a Member: Ready supplies profile, couple and partner, NeedsPartner
 * supplies only its profile, and any other state yields null.
 */
package app.compat;

import app.chat.Member;
import app.chat.NeedsPartner;
import app.chat.Ready;
import app.chat.SyncState;

public abstract class EventConverter {
    public static final Member toRecord(SyncState state) {
        if (state instanceof Ready) {
            Ready ready = (Ready) state;
            return new Member(ready.profile, ready.couple, ready.partner);
        } else if (state instanceof NeedsPartner) {
            return new Member(((NeedsPartner) state).profile, null, null);
        } else {
            return null;
        }
    }
}
