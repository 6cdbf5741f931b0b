/*
 * Keeps the state of PushClient.resumeOne across suspension, with the owner and a next client.
 * invokeSuspend stores the resume value, sets the sign bit of flags and re-enters resumeOne with
 * this continuation.
 */
package app.ixnorel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeOneContinuation extends ContinuationImpl {
    public final PushClient owner;
    public Object value;
    public int flags;
    public PushClient next;

    public ResumeOneContinuation(PushClient pushClient, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = pushClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.resumeOne(this);
    }
}
