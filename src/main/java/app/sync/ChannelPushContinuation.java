package app.sync;

import app.core.ResponseMapper;

/**
 * Continuation for ResponseMapper.l, which receives this object as its second argument.
 */
public final class ChannelPushContinuation extends y9.c_2 {
    public final ResponseMapper owner;
    public int label;
    public Object result;

    public ChannelPushContinuation(ResponseMapper responseMapper, w9.c_2 continuation) {
        super(continuation);
        this.owner = responseMapper;
    }

    @Override
    public final Object q(Object obj) {
        // Keeps the resumed value, sets the top bit of label, and then re-enters owner.l.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.l(null, this);
    }
}
