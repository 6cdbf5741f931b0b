/*
 * Continuation for the static SyncQueries.verifyAndRun; its owner field is a SuspendLambda that
 * the constructor does not set. Resuming records the value, sets label's sign bit and calls
 * verifyAndRun with this object.
 */
package app.sync2;

import java.io.IOException;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class HelperContinuation extends ContinuationImpl {
    public Object result;
    public SuspendLambda owner;
    public int label;

    public HelperContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SyncQueries.verifyAndRun(null, null, this);
    }
}
