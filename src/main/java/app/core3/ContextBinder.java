package app.core3;

import app.chat.SessionsKt;
import app.cycle.ChatState;
import app.sync2.SyncKind;
import app.sync2.SyncManager;
import kotlinx.coroutines.flow.Flow;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * R8-merged class: the callers give it several roles, each with its own constructor and members.
 */
public final class ContextBinder {
    // -- start and onboarding (issues 5, 6)
    /** Profiles role: the users records, read through the sync engine's live queries and written through its outbox. */
    public SyncManager syncManager;

    public ContextBinder(SyncManager syncManager) {
        this.syncManager = syncManager;
    }

    /** The profile of uid as it syncs (ChatState, null while the user has none). */
    public final Flow observe(String uid) {
        return SessionsKt.observeProfile(this.syncManager, uid);
    }

    /** The key of the signed-in user's stored profile (the user's id), or null while signed out. */
    public final String storedValue() {
        return this.syncManager.getDataStore().getUid().getValue();
    }

    /** Queues the profile's own fields (name, colour, cycle tracking, gender) for the user's record. */
    public final void save(ChatState profile) {
        JSONObject body = new JSONObject();
        try {
            body.put("displayName", profile.displayName);
            body.put("avatarColor", profile.avatarColor);
            body.put("tracksCycle", profile.tracksCycle);
            body.put("gender", profile.gender != null ? profile.gender.name() : "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        this.syncManager.enqueueChange(SyncKind.UPSERT, "users", profile.uid, body, null);
    }


    // -- home, chat, status, widgets (issues 7, 8)

    // -- planner and cycle (issues 9, 10)

    // -- profile, update, notifications, push (issues 11, 12)
}
