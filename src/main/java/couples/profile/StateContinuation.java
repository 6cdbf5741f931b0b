/*
 * Carries the suspended state of ResponseMapper.invoke between resumptions: the resumed result,
 * the step label and the mapper instance to call back into.
 */
package couples.profile;

import app.core.ResponseMapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine state machine for [ResponseMapper.invoke]. */
public final class StateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ResponseMapper repository;

    public StateContinuation(ResponseMapper responseMapper, Continuation continuation) {
        super(continuation);
        this.repository = responseMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this frame as resumed, while the lower bits of label keep the
        // step reached.
        this.label |= Integer.MIN_VALUE;
        return this.repository.invoke(null, this);
    }
}
