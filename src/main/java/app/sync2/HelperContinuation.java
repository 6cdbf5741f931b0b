package app.sync2;

import java.io.IOException;

import w9.Continuation;

import y9.ContinuationImpl;
import y9.SuspendLambda;

public final class HelperContinuation extends ContinuationImpl {
    public Object result;
    public SuspendLambda owner;
    public int label;

    public HelperContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object q(Object obj) throws IOException {
        this.result = obj;
        // Sets the sign bit of label, then re-enters SyncQueries.verifyAndRun with two null
        // arguments; an IOException propagates.
        this.label |= Integer.MIN_VALUE;
        return SyncQueries.verifyAndRun(null, null, this);
    }
}
