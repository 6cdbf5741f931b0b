package app.partner;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation frame for ReminderFlow.emit. It holds the resumed result and the state label.
 */
public final class ReadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ReminderFlow source;

    public ReadContinuation(ReminderFlow reminderFlow, Continuation continuation) {
        super(continuation);
        this.source = reminderFlow;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The value is null because emit restores its state from this frame once the sign bit is
        // set.
        return this.source.emit(null, this);
    }
}
