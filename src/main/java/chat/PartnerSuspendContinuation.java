/*
 * Continuation for a suspended ResponseMapper.emit call; resuming stores the value and re-enters
 * emit with this object.
 */
package chat;

import app.core.ResponseMapper;

// Continuation state for a suspended ResponseMapper call.
public final class PartnerSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final ResponseMapper source;

    public PartnerSuspendContinuation(ResponseMapper source, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets label's sign bit while keeping its lower bits, then calls emit again with a null
        // first argument.
        this.label |= Integer.MIN_VALUE;
        return this.source.emit(null, this);
    }
}
