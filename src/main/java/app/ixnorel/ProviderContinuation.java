package app.ixnorel;

import java.io.Serializable;

public final class ProviderContinuation extends y9.c_2 {
    public final ProviderManager owner;
    public fa.l_2 callback;
    public Object first;
    public Object second;
    public Serializable extra;
    public Object result;
    public int flags;

    public ProviderContinuation(ProviderManager providerManager, y9.c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = providerManager;
    }

    /**
     * Keeps the result, sets the flags sign bit, then calls the manager's execute again with three
     * null arguments and this continuation.
     */
    @Override
    public final Object q(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.execute(null, null, null, this);
    }
}
