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


    // -- home, chat, status, widgets (issues 7, 8)

    // -- planner and cycle (issues 9, 10)

    // -- profile, update, notifications, push (issues 11, 12)

    /** The push SDK's client state: the worker that handles a key, and the client profile it fetches. */
    public workers.KeyWorker worker;
    public profiles.ProfileSource profile;

    /** The push service's token for this app (frame TokenFetchContinuation); never suspends here. */
    public final Object fetchToken(kotlin.coroutines.Continuation continuation) {
        app.couples.push.TokenFetchContinuation frame;
        if (continuation instanceof app.couples.push.TokenFetchContinuation
                && (((app.couples.push.TokenFetchContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (app.couples.push.TokenFetchContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new app.couples.push.TokenFetchContinuation(this, (kotlin.coroutines.jvm.internal.ContinuationImpl) continuation);
        }
        kotlin.ResultKt.throwOnFailure(frame.result);
        return push.PushScopes.INSTANCE.getClient().getToken();
    }

    /** A request to the push SDK's server (frame RequestResultContinuation), which is not served: a failed Result. */
    public final Object requestResult(Object request, kotlin.coroutines.Continuation continuation) {
        app.couples.push.RequestResultContinuation frame;
        if (continuation instanceof app.couples.push.RequestResultContinuation
                && (((app.couples.push.RequestResultContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (app.couples.push.RequestResultContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new app.couples.push.RequestResultContinuation(this, (kotlin.coroutines.jvm.internal.ContinuationImpl) continuation);
        }
        kotlin.ResultKt.throwOnFailure(frame.result);
        return app.compat.Results.failure(di.NotServed.error("ChatContext.requestResult"));
    }

    /** Resolves a push SDK call on its server (frame ResolveResultContinuation), which is not served: a failed Result. */
    public final Object resolveResult(Object request, kotlin.coroutines.Continuation continuation) {
        app.couples.push.ResolveResultContinuation frame;
        if (continuation instanceof app.couples.push.ResolveResultContinuation
                && (((app.couples.push.ResolveResultContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (app.couples.push.ResolveResultContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new app.couples.push.ResolveResultContinuation(this, (kotlin.coroutines.jvm.internal.ContinuationImpl) continuation);
        }
        kotlin.ResultKt.throwOnFailure(frame.result);
        return app.compat.Results.failure(di.NotServed.error("ChatContext.resolveResult"));
    }

    // -- library roles that app/core/DispatchLambda.java reads (hub-dl)
    /** The push SDK's manifest meta-data reader (kind 13): the package manager and the package it looks up. */
    public Object manager;
    public Object packageName;
}
