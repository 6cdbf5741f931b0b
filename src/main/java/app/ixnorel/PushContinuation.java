package app.ixnorel;

public final class PushContinuation extends y9.c_2 {
    public Object result;
    public int flags;
    public Object token;
    public final PushClient owner;
    public PushClient next;

    public PushContinuation(PushClient pushClient, y9.c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = pushClient;
    }

    /**
     * Keeps the result, sets the flags sign bit, then calls requestPush again with this
     * continuation.
     */
    @Override
    public final Object q(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.requestPush(this);
    }
}
