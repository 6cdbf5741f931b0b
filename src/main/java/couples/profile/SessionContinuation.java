/*
 * Carries the suspended state of ReminderFlow.emit between resumptions: the resumed result, the
 * step label and the flow instance to call back into.
 */
package couples.profile;

import app.partner.ReminderFlow;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine state machine for [ReminderFlow.emit]. */
public final class SessionContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ReminderFlow repository;

    public SessionContinuation(ReminderFlow reminderFlow, Continuation continuation) {
        super(continuation);
        this.repository = reminderFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this frame as resumed, while the lower bits of label keep the
        // step reached.
        this.label |= Integer.MIN_VALUE;
        return this.repository.emit(null, this);
    }
}
