/*
 * Continuation for a suspended StatusMapper.emit call. When resumed it records the value in
 * result, flags label with its sign bit and calls owner.emit again with a null value and itself.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServerPullContinuation extends ContinuationImpl {
    public final StatusMapper owner;
    public int label;
    public Object result;

    public ServerPullContinuation(StatusMapper statusMapper, Continuation continuation) {
        super(continuation);
        this.owner = statusMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
