package app.core;

import continuation.ContinuationImpl;
import coroutines.PendingResult;

public final class SuspendingStoreContinuation extends ContinuationImpl {
    public Object collector;
    public DataStoreImpl currentStore;
    public PendingResult pendingResult;
    public int stateFlags;
    public final DataStoreImpl store;
    public Object suspendValue;

    public SuspendingStoreContinuation(DataStoreImpl store, ContinuationImpl completion) {
        this.store = store;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.suspendValue = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        return DataStoreImpl.process(this.store, null, this);
    }
}
