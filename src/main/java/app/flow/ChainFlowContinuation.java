/*
 * Holds the saved state of FlowChain.execute and resumes by calling execute again with a null step
 * and itself.
 */
package app.flow;

import y9.ContinuationImpl;

public final class ChainFlowContinuation extends ContinuationImpl {
    public Object result;
    public FlowStep step;

    public int labelBits;

    public FlowChain owner;
    public final FlowChain this$0;

    public ChainFlowContinuation(FlowChain chain, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = chain;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The bit is set before re-entry, and execute must read its step from these fields.
        this.labelBits |= Integer.MIN_VALUE;
        return this.this$0.execute(null, this);
    }
}
