/*
 * Holds the suspended state of SuspendBlock.loadAccount: the block, a saved block and an account
 * kept between suspension points. invokeSuspend records the resume value in result, sets the sign
 * bit of flags and re-enters loadAccount with this continuation.
 */
package app.ixnorel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import analytics.AnalyticsSender;

public final class AccountContinuation extends ContinuationImpl {
    public Object result;
    public int flags;
    public SuspendBlock savedBlock;
    public final SuspendBlock block;
    public AnalyticsSender account;

    public AccountContinuation(SuspendBlock suspendBlock, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.block = suspendBlock;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return SuspendBlock.loadAccount(this.block, this);
    }
}
