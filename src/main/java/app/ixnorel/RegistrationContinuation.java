/*
 * Keeps the state of PushClient.register across suspension: three saved objects, a result and a
 * next client. invokeSuspend stores the resume value, sets the sign bit of flags and calls
 * register with null and this continuation.
 */
package app.ixnorel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RegistrationContinuation extends ContinuationImpl {
    public final PushClient owner;
    public Object first;
    public Object second;
    public Object third;
    public Object result;
    public PushClient next;
    public int flags;

    public RegistrationContinuation(PushClient pushClient, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = pushClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.register(null, this);
    }
}
