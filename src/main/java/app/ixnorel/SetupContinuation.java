/*
 * Keeps the state of SuspendBlock.setup across suspension, including a SetupState held as next.
 * invokeSuspend stores the resume value, sets the sign bit of flags and calls setup with null and
 * this continuation.
 */
package app.ixnorel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import setup.SetupState;

public final class SetupContinuation extends ContinuationImpl {
    public Object result;
    public int flags;
    public SetupState next;
    public final SuspendBlock block;

    public SetupContinuation(SuspendBlock suspendBlock, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.block = suspendBlock;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.block.setup(null, this);
    }
}
