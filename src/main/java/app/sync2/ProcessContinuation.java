/*
 * Continuation for ReminderFlow.emit. Resuming saves the value, sets label's sign bit to mark the
 * resume, and calls emit again with a null value and this continuation.
 */
package app.sync2;

import app.partner.ReminderFlow;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ReminderFlow owner;

    public ProcessContinuation(ReminderFlow reminderFlow, Continuation continuation) {
        super(continuation);
        this.owner = reminderFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
