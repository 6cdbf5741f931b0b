/*
 * Continuation for SyncEngine2.sendEntry; op, id and body keep values across a suspension. On
 * resume invokeSuspend saves the result, sets label's sign bit to flag the resume, and re-enters
 * sendEntry with this object.
 */
package app.sync2;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApplyOpContinuation extends ContinuationImpl {
    public SyncOp op;
    public String id;
    public JSONObject body;
    public Object result;
    public int label;
    public final SyncEngine2 owner;

    public ApplyOpContinuation(SyncEngine2 syncEngine2, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = syncEngine2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.sendEntry(null, this);
    }
}
