/*
 * Keeps the state of PushClient.sendAnalytics across suspension, with the owning client and a next
 * client. invokeSuspend stores the resume value, sets the sign bit of flags and calls
 * sendAnalytics again with this continuation.
 */
package app.ixnorel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AnalyticsContinuation extends ContinuationImpl {
    public final PushClient owner;
    public Object value;
    public PushClient next;
    public int flags;

    public AnalyticsContinuation(PushClient pushClient, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = pushClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.sendAnalytics(this);
    }
}
