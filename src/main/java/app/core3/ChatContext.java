package app.core3;

import app.chat.SessionsKt;
import app.compat.Results;
import app.couples.push.RequestResultContinuation;
import app.couples.push.ResolveResultContinuation;
import app.couples.push.TokenFetchContinuation;
import app.cycle.ChatState;
import app.session.SessionHolder;
import di.NotServed;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;
import profiles.ProfileSource;
import push.PushScopes;
import workers.KeyWorker;

/**
 * R8-merged class: the callers give it several roles, each with its own constructor and members.
 */
public final class ChatContext {
    /**
     * Session role: where the signed-in user stands (a SyncState; ProfileFragment while signed out, EmptyResult
     * while loading), built from the user's profile and couple records. state, sessionState, current and session
     * are the names its readers use.
     */
    public ChatWrapper wrapper;
    public ContextBinder binder;
    public ContextBinder store;
    public SessionHolder auth;
    public StateFlow state;
    public StateFlow sessionState;
    public StateFlow current;
    public StateFlow session;

    public ChatContext(ChatWrapper wrapper, ContextBinder binder, SessionHolder auth, CoroutineScope scope) {
        this.wrapper = wrapper;
        this.binder = binder;
        this.store = binder;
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

    /** The push SDK's client state: the worker that handles a key, and the client profile it fetches. */
    public KeyWorker worker;
    public ProfileSource profile;

    /** The push service's token for this app (frame TokenFetchContinuation); never suspends here. */
    public final Object fetchToken(Continuation continuation) {
        TokenFetchContinuation frame;
        if (continuation instanceof TokenFetchContinuation
                && (((TokenFetchContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (TokenFetchContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new TokenFetchContinuation(this, (ContinuationImpl) continuation);
        }
        ResultKt.throwOnFailure(frame.result);
        return PushScopes.INSTANCE.getClient().getToken();
    }

    /** A request to the push SDK's server (frame RequestResultContinuation), which is not served: a failed Result. */
    public final Object requestResult(Object request, Continuation continuation) {
        RequestResultContinuation frame;
        if (continuation instanceof RequestResultContinuation
                && (((RequestResultContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (RequestResultContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new RequestResultContinuation(this, (ContinuationImpl) continuation);
        }
        ResultKt.throwOnFailure(frame.result);
        return Results.failure(NotServed.error("ChatContext.requestResult"));
    }

    /** Resolves a push SDK call on its server (frame ResolveResultContinuation), which is not served: a failed Result. */
    public final Object resolveResult(Object request, Continuation continuation) {
        ResolveResultContinuation frame;
        if (continuation instanceof ResolveResultContinuation
                && (((ResolveResultContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (ResolveResultContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ResolveResultContinuation(this, (ContinuationImpl) continuation);
        }
        ResultKt.throwOnFailure(frame.result);
        return Results.failure(NotServed.error("ChatContext.resolveResult"));
    }

    /** The push SDK's manifest meta-data reader (kind 13): the package manager and the package it looks up. */
    public Object manager;
    public Object packageName;
}
