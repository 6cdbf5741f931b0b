/*
 * Holds the suspended state of SuspendBlock.loadRepository, with the block, a saved block and a
 * ProviderConfig kept between suspension points. invokeSuspend records the resume value, sets the
 * sign bit of flags and re-enters loadRepository with this continuation.
 */
package app.ixnorel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import core.ProviderConfig;

public final class RepositoryContinuation extends ContinuationImpl {
    public Object result;
    public int flags;
    public ProviderConfig settings;
    public SuspendBlock savedBlock;
    public final SuspendBlock block;

    public RepositoryContinuation(SuspendBlock suspendBlock, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.block = suspendBlock;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return SuspendBlock.loadRepository(this.block, this);
    }
}
