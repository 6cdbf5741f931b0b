package app.ixnorel;

public final class AnalyticsContinuation extends y9.c_2 {
    public final PushClient owner;
    public Object value;
    public PushClient next;
    public int flags;

    public AnalyticsContinuation(PushClient pushClient, y9.c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = pushClient;
    }

    /**
     * Keeps the value, sets the flags sign bit, then calls sendAnalytics again with this
     * continuation.
     */
    @Override
    public final Object q(Object obj) {
        this.value = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.sendAnalytics(this);
    }
}
