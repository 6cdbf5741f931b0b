/*
 * Continuation for ChatContext.resolveResult: on resume, invokeSuspend saves the incoming value,
 * sets the top bit of label, and calls resolveResult again with itself as the continuation.
 */
package app.couples.push;

import app.core3.ChatContext;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.intrinsics.CoroutineSingletons;


public final class ResolveResultContinuation extends ContinuationImpl {
    public final ChatContext owner;
    public Object result;
    public int label;

    public ResolveResultContinuation(ChatContext chatContext, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = chatContext;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE is OR-ed in so the top bit flags a resume while the lower bits of
        // label stay as they were.
        this.label |= Integer.MIN_VALUE;
        Object response = this.owner.resolveResult(null, this);
        return response == CoroutineSingletons.COROUTINE_SUSPENDED ? response : ResultBox.box(response);
    }
}
