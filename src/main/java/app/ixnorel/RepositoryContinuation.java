package app.ixnorel;

import core.ProviderConfig;

public final class RepositoryContinuation extends y9.c_2 {
    public Object result;
    public int flags;
    public ProviderConfig settings;
    public SuspendBlock savedBlock;
    public final SuspendBlock block;

    public RepositoryContinuation(SuspendBlock suspendBlock, y9.c_2 continuationImpl) {
        super(continuationImpl);
        this.block = suspendBlock;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return SuspendBlock.loadRepository(this.block, this);
    }
}
