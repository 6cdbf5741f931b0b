/*
 * Resumes ChatContext.fetchToken: invokeSuspend records the delivered value, flags label and calls
 * fetchToken again with this continuation; a finished token is wrapped in Success instead of being
 * boxed.
 */
package app.couples.push;

import app.core3.ChatContext;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import outcome.Success;

public final class TokenFetchContinuation extends ContinuationImpl {
    public final ChatContext owner;
    public Object result;
    public int label;

    public TokenFetchContinuation(ChatContext chatContext, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = chatContext;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object token = this.owner.fetchToken(this);
        // A non-suspended result is cast to String, so any other type coming back here throws
        // ClassCastException.
        return token == CoroutineSingletons.COROUTINE_SUSPENDED ? token : new Success((String) token);
    }
}
