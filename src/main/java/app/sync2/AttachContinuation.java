/*
 * Continuation for ResponseMapper.invoke. Resuming stores the delivered value in result, sets the
 * sign bit of label to mark the resume, and calls invoke again with this object.
 */
package app.sync2;

import app.core.ResponseMapper;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AttachContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ResponseMapper owner;

    public AttachContinuation(ResponseMapper responseMapper, Continuation continuation) {
        super(continuation);
        this.owner = responseMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
