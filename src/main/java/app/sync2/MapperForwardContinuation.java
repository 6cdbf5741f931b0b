/*
 * Suspension frame backing a ResponseMapper.invoke call: it saves what the call resumes with and
 * hands this frame back to invoke.
 */
package app.sync2;

import app.core.ResponseMapper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MapperForwardContinuation extends ContinuationImpl {
    public Object result;
    public final ResponseMapper this$0;
    public int label;

    public MapperForwardContinuation(ResponseMapper responseMapper, Continuation continuation) {
        super(continuation);
        this.this$0 = responseMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Resumption is signalled by the sign bit of label, with the step bits kept.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.invoke(null, this);
    }
}
