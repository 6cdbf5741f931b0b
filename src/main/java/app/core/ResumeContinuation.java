/*
 * Continuation for a suspending call on ResponseMapper that stores the resume value and re-enters
 * the owner's invoke, passing itself.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public final ResponseMapper owner;

    public ResumeContinuation(ResponseMapper channel, Continuation continuation) {
        super(continuation);
        this.owner = channel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of the label, which marks this continuation as resumed rather than
        // newly created.
        this.label |= Integer.MIN_VALUE;
        return owner.invoke(null, this);
    }
}
