/*
 * Keeps the state of PushClient.requestPush across suspension, including a token and a next
 * client. invokeSuspend stores the resume value, sets the sign bit of flags and re-enters
 * requestPush with this continuation.
 */
package app.ixnorel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PushContinuation extends ContinuationImpl {
    public Object result;
    public int flags;
    public Object token;
    public final PushClient owner;
    public PushClient next;

    public PushContinuation(PushClient pushClient, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = pushClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.requestPush(this);
    }
}
