/*
 * Continuation for the static SyncEngine2.runSync, holding op and millis across suspension. On
 * resume the value lands in result, label gains its sign bit as a resume marker, and runSync is
 * re-entered with owner and this.
 */
package app.sync2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadAccountContinuation extends ContinuationImpl {
    public SyncOp op;
    public Object result;
    public int label;
    public long millis;
    public final SyncEngine2 owner;

    public LoadAccountContinuation(SyncEngine2 syncEngine2, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = syncEngine2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SyncEngine2.runSync(this.owner, this);
    }
}
