/*
 * Resumes a suspended ChatContext.requestResult call: the value the coroutine machinery delivers
 * is kept in result, label gets its resume flag, and requestResult is re-entered with this object
 * as continuation.
 */
package app.couples.push;

import app.core3.ChatContext;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.intrinsics.CoroutineSingletons;


public final class RequestResultContinuation extends ContinuationImpl {
    public final ChatContext owner;
    public Object result;
    public int label;

    public RequestResultContinuation(ChatContext chatContext, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = chatContext;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object response = this.owner.requestResult(null, this);
        // A suspension marker passes straight up to the caller; a finished value goes through
        // ResultBox.box first.
        return response == CoroutineSingletons.COROUTINE_SUSPENDED ? response : ResultBox.box(response);
    }
}
