/*
 * Continuation for ChatWrapper.createInvite, with key kept across suspension. On resume it stores
 * the value, sets label's sign bit and re-enters createInvite with a null argument and itself.
 */
package app.sync2;

import app.core3.ChatWrapper;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadContinuation extends ContinuationImpl {
    public String key;
    public Object result;
    public int label;
    public final ChatWrapper owner;

    public ReadContinuation(ChatWrapper chatWrapper, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = chatWrapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.createInvite(null, this);
    }
}
