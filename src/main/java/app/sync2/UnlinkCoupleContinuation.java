/*
 * Suspension frame for ChatWrapper.unlinkCouple: it saves the resume value and the label, then
 * re-enters unlinkCouple with this frame.
 */
package app.sync2;

import app.core3.ChatWrapper;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UnlinkCoupleContinuation extends ContinuationImpl {
    public Object result;
    public final ChatWrapper this$0;
    public int label;

    public UnlinkCoupleContinuation(ChatWrapper chatWrapper, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatWrapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this frame as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.unlinkCouple(null, this);
    }
}
