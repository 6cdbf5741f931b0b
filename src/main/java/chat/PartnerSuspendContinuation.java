package chat;

import app.core.ResponseMapper;

// Continuation state for a suspended ResponseMapper call.
public final class PartnerSuspendContinuation extends y9.c_2 {
    public Object result;
    public int label;
    public final ResponseMapper source;

    public PartnerSuspendContinuation(ResponseMapper source, w9.c_2 continuation) {
        super(continuation);
        this.source = source;
    }

    /**
     * q stores the result and calls source.l again with this frame. The top bit of label marks
     * this call as a re-entry.
     */
    @Override
    public final Object q(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.source.l(null, this);
    }
}
