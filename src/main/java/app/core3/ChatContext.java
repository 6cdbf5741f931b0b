package app.core3;

import app.chat.SessionsKt;
import app.cycle.ChatState;
import app.session.SessionHolder;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * R8-merged class: the callers give it several roles, each with its own constructor and members.
 */
public final class ChatContext {
    // -- start and onboarding (issues 5, 6)
    /**
     * Session role: where the signed-in user stands (a SyncState; EmptyResult while signed out or loading), built from the user's
     * profile and couple records. state, sessionState, current and session are the names its readers use.
     */
    public ChatWrapper wrapper;
    public ContextBinder binder;
    public SessionHolder auth;
    public StateFlow state;
    public StateFlow sessionState;
    public StateFlow current;
    public StateFlow session;

    public ChatContext(ChatWrapper wrapper, ContextBinder binder, SessionHolder auth, CoroutineScope scope) {
        this.wrapper = wrapper;
        this.binder = binder;
        this.auth = auth;
        this.state = SessionsKt.sessionStates(this, scope);
        this.sessionState = this.state;
        this.current = this.state;
        this.session = this.state;
    }

    public final String userId() {
        return this.auth.getUid().getValue();
    }

    /** For a profile whose couple is gone: Syncing while an active couple lists uid, else Unpaired. */
    public final Flow findCouple(String uid, ChatState profile) {
        return SessionsKt.findCouple(this, uid, profile);
    }


    // -- home, chat, status, widgets (issues 7, 8)

    // -- planner and cycle (issues 9, 10)

    // -- profile, update, notifications, push (issues 11, 12)
}
