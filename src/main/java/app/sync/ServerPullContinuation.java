package app.sync;

/**
 * Continuation for StatusMapper.l, which receives this object as its second argument.
 */
public final class ServerPullContinuation extends y9.c_2 {
    public final StatusMapper owner;
    public int label;
    public Object result;

    public ServerPullContinuation(StatusMapper statusMapper, w9.c_2 continuation) {
        super(continuation);
        this.owner = statusMapper;
    }

    @Override
    public final Object q(Object obj) {
        // Keeps the resumed value, sets the top bit of label, and then re-enters owner.l.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.l(null, this);
    }
}
