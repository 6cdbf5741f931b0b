/*
 * Continuation for OutboxWorker.doWork. Resuming stores the value in result, sets the sign bit of
 * label and calls doWork again with this object so the work carries on from where it suspended.
 */
package app.sync2;

import com.ralrotix.data.pocketbase.OutboxWorker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OutboxFlushContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final OutboxWorker owner;

    public OutboxFlushContinuation(OutboxWorker outboxWorker, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = outboxWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.doWork(this);
    }
}
