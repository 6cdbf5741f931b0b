/*
 * Suspension frame for ResponseMapper.invoke: result receives the value delivered on resumption,
 * and invokeSuspend re-enters invoke with this frame and a null item.
 */
package app.partner;

import app.core.ResponseMapper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectorContinuation extends ContinuationImpl {
    public final ResponseMapper collector;
    public int label;
    public Object result;

    public CollectorContinuation(ResponseMapper responseMapper, Continuation continuation) {
        super(continuation);
        this.collector = responseMapper;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as a resumption, so invoke can tell it apart from a fresh
        // call with a null item.
        this.label |= Integer.MIN_VALUE;
        return this.collector.invoke(null, this);
    }
}
