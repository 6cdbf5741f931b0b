/*
 * Resumes a suspended ResponseMapper.emit call. invokeSuspend stores the resumed value in result
 * and sets the sign bit of label as a resume flag. It then re-enters owner.emit with a null value
 * and itself.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.core.ResponseMapper;

public final class ChannelContinuation extends ContinuationImpl {
    public final ResponseMapper owner;
    public int label;
    public Object result;

    public ChannelContinuation(ResponseMapper responseMapper, Continuation continuation) {
        super(continuation);
        this.owner = responseMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
