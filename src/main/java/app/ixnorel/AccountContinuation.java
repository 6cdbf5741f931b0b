package app.ixnorel;

import analytics.AnalyticsSender;

public final class AccountContinuation extends y9.c_2 {
    public Object result;
    public int flags;
    public SuspendBlock savedBlock;
    public final SuspendBlock block;
    public AnalyticsSender account;

    public AccountContinuation(SuspendBlock suspendBlock, y9.c_2 continuationImpl) {
        super(continuationImpl);
        this.block = suspendBlock;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return SuspendBlock.loadAccount(this.block, this);
    }
}
