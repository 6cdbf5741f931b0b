/*
 * Keeps the locals of PushClient.updateTopic across suspension: an enabled flag, a topic name and
 * a next client. invokeSuspend stores the resume value, sets the sign bit of flags and calls
 * updateTopic with null and this continuation.
 */
package app.ixnorel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TopicContinuation extends ContinuationImpl {
    public Object result;
    public int flags;
    public boolean enabled;
    public final PushClient owner;
    public String name;
    public PushClient next;

    public TopicContinuation(PushClient pushClient, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = pushClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.updateTopic(null, this);
    }
}
