package app.ixnorel;

public final class ResumeOneContinuation extends y9.c_2 {
    public final PushClient owner;
    public Object value;
    public int flags;
    public PushClient next;

    public ResumeOneContinuation(PushClient pushClient, y9.c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = pushClient;
    }

    /**
     * Stores the resumed value, sets the flags sign bit, and calls resumeOne again with this.
     */
    @Override
    public final Object q(Object obj) {
        this.value = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.resumeOne(this);
    }
}
