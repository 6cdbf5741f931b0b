package app.ixnorel;

import setup.SetupState;

public final class SetupContinuation extends y9.c_2 {
    public Object result;
    public int flags;
    public SetupState next;
    public final SuspendBlock block;

    public SetupContinuation(SuspendBlock suspendBlock, y9.c_2 continuationImpl) {
        super(continuationImpl);
        this.block = suspendBlock;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.block.setup(null, this);
    }
}
