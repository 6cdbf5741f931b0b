/*
 * Keeps the locals of PushClient.refreshToken across suspension: a timestamp, data, an analytics
 * sender and a name. invokeSuspend stores the resume value, sets the sign bit of flags and calls
 * refreshToken with two nulls and this continuation.
 */
package app.ixnorel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import analytics.AnalyticsSender;

public final class TokenContinuation extends ContinuationImpl {
    public Object result;
    public int flags;
    public long timestamp;
    public Object data;
    public final PushClient owner;
    public AnalyticsSender account;
    public String name;

    public TokenContinuation(PushClient pushClient, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = pushClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.refreshToken(null, null, this);
    }
}
