/*
 * Continuation for the static RealtimeClient.runReconnectLoop, with timestamp kept across
 * suspension. Resuming stores the value, flags label with its sign bit and calls runReconnectLoop
 * with the owner and this object.
 */
package app.sync2;

import app.compat.RealtimeClient;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlushContinuation extends ContinuationImpl {
    public long timestamp;
    public Object result;
    public int label;
    public final RealtimeClient owner;

    public FlushContinuation(RealtimeClient realtimeClient, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = realtimeClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return RealtimeClient.runReconnectLoop(this.owner, this);
    }
}
