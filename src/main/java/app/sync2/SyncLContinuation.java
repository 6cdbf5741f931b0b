package app.sync2;

import app.core.ResponseMapper;

import w9.Continuation;

import y9.ContinuationImpl;

public final class SyncLContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ResponseMapper owner;

    public SyncLContinuation(ResponseMapper responseMapper, Continuation continuation) {
        super(continuation);
        this.owner = responseMapper;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters invoke with this continuation and a null
        // first argument.
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
