/*
 * Holds the state for resuming a suspended ResponseMapper call: on resume it stores the result,
 * sets the sign bit of label and calls the mapper again with null and itself.
 */
package app.calendar;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.core.ResponseMapper;

public final class ResumeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ResponseMapper mapper;

    public ResumeContinuation(ResponseMapper mapper, Continuation continuation) {
        super(continuation);
        this.mapper = mapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE marks this continuation as resumed while leaving the lower
        // bits of label unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.mapper.invoke(null, this);
    }
}
