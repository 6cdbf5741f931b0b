/*
 * Suspension frame for ChatWrapper.redeemInvite: it saves the resume value and the label, then
 * re-enters redeemInvite with this frame.
 */
package app.sync2;

import app.core3.ChatWrapper;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RedeemInviteContinuation extends ContinuationImpl {
    public Object result;
    public final ChatWrapper this$0;
    public int label;

    public RedeemInviteContinuation(ChatWrapper chatWrapper, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatWrapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags this frame as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.redeemInvite(null, this);
    }
}
