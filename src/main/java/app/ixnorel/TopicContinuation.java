package app.ixnorel;

public final class TopicContinuation extends y9.c_2 {
    public Object result;
    public int flags;
    public boolean enabled;
    public final PushClient owner;
    public String name;
    public PushClient next;

    public TopicContinuation(PushClient pushClient, y9.c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = pushClient;
    }

    /**
     * Keeps the result, sets the flags sign bit, then calls updateTopic again with a null first
     * argument and this.
     */
    @Override
    public final Object q(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.updateTopic(null, this);
    }
}
