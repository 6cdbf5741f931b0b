/*
 * Suspension frame for SyncManager.waitForSync: it saves the resume value, flags the label as
 * resuming and calls waitForSync again with this frame.
 */
package app.sync2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ZeroLongContinuation extends ContinuationImpl {
    public Object result;
    public final SyncManager this$0;
    public int label;

    public ZeroLongContinuation(SyncManager syncManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = syncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.waitForSync(0L, this);
    }
}
