/*
 * Coroutine continuation for ConfigKeys.execute: invokeSuspend stores the resumed value in sent,
 * sets the top bit of label, which by the Kotlin state-machine convention marks a resumption
 * rather than a fresh call, and re-enters execute with this object.
 */
package app.io;

import app.sync.CallState;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumableCall extends ContinuationImpl {
    public Object result;
    public Object sent;
    public CallState sm;
    public int label;
    public final ConfigKeys owner;

    public ResumableCall(ConfigKeys configKeys, ContinuationImpl continuation) {
        super(continuation);
        this.owner = configKeys;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.sent = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
