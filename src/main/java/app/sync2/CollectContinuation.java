/*
 * Continuation that re-enters RecordCollector.collect: its q override records the resumed value,
 * marks label with the sign bit and passes itself back so collect continues from its saved step. A
 * JSONException from collect propagates out of q.
 */
package app.sync2;

import org.json.JSONException;

import app.core3.RecordCollector;

import y9.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RecordCollector owner;

    public CollectContinuation(RecordCollector recordCollector, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = recordCollector;
    }

    @Override
    public final Object q(Object obj) throws JSONException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(this);
    }
}
