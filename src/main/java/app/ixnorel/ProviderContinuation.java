/*
 * Keeps the locals of ProviderManager.execute across suspension: a callback, two objects, a
 * serializable extra and the resume result. invokeSuspend stores the result, sets the sign bit of
 * flags and calls execute again, passing null for the three arguments and this continuation last.
 */
package app.ixnorel;

import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.Serializable;

public final class ProviderContinuation extends ContinuationImpl {
    public final ProviderManager owner;
    public Function1 callback;
    public Object first;
    public Object second;
    public Serializable extra;
    public Object result;
    public int flags;

    public ProviderContinuation(ProviderManager providerManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = providerManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.execute(null, null, null, this);
    }
}
