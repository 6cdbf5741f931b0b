/*
 * Holds DataStoreImpl.process's saved locals across suspensions. Each resume stores the result,
 * sets the top bit of stateFlags, and calls process again with this same continuation.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CompletableDeferred;

public final class SuspendingStoreContinuation extends ContinuationImpl {
    public Object collector;
    public DataStoreImpl currentStore;
    public CompletableDeferred pendingResult;
    public int stateFlags;
    public final DataStoreImpl store;
    public Object suspendValue;

    public SuspendingStoreContinuation(DataStoreImpl store, ContinuationImpl completion) {
        super(completion);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.suspendValue = obj;
        // Turns on the sign bit of stateFlags before the call to process.
        this.stateFlags |= Integer.MIN_VALUE;
        return DataStoreImpl.process(this.store, null, this);
    }
}
