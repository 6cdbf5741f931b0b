/*
 * Resume state for ResponseMapper.map: invokeSuspend stores the resumed value, sets label's sign
 * bit to mark the call as a resumption, and re-enters map with this continuation.
 */
package app.calendar2;

import app.core.ResponseMapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ResponseMapper this$0;

    public SuspendContinuation(ResponseMapper responseMapper, Continuation continuation) {
        super(continuation);
        this.this$0 = responseMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.map(null, this);
    }
}
