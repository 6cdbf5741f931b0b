/*
 * Continuation for SyncEngine.fetchRecords, with value kept across suspension. On resume result
 * takes the value, label gets its sign bit, and fetchRecords runs again with this object.
 */
package app.sync2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncDContinuation extends ContinuationImpl {
    public Object value;
    public Object result;
    public int label;
    public final SyncEngine owner;

    public SyncDContinuation(SyncEngine syncEngine, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = syncEngine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchRecords(this);
    }
}
