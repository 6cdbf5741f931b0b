package app.ixnorel;

public final class RegistrationContinuation extends y9.c_2 {
    public final PushClient owner;
    public Object first;
    public Object second;
    public Object third;
    public Object result;
    public PushClient next;
    public int flags;

    public RegistrationContinuation(PushClient pushClient, y9.c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = pushClient;
    }

    /**
     * Keeps the result, sets the flags sign bit, then calls register again with a null first
     * argument and this.
     */
    @Override
    public final Object q(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.register(null, this);
    }
}
