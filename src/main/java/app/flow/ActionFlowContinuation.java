/*
 * Holds the saved state of ServiceLocator.perform across a suspension and resumes by calling
 * perform again with itself.
 */
package app.flow;

import y9.ContinuationImpl;

public final class ActionFlowContinuation extends ContinuationImpl {
    public final ServiceLocator this$0;

    public Object result;

    public FlowChain action;

    public ServiceLocator owner;

    public int labelBits;

    public ActionFlowContinuation(ServiceLocator serviceLocator, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = serviceLocator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // perform gets a null first argument on re-entry, so it reads its state from this object.
        this.labelBits |= Integer.MIN_VALUE;
        return this.this$0.perform(null, this);
    }
}
