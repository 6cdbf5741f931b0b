/*
 * Keeps the suspended position of AppService.withdrawHealthConsent; on resume the value goes into
 * result, label's top bit is set, and withdrawHealthConsent is called again with this
 * continuation.
 */
package app.sync2;

import app.core3.AppService;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FinalizeContinuation extends ContinuationImpl {
    public Object result;
    public final AppService owner;
    public int label;

    public FinalizeContinuation(AppService appService, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = appService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.withdrawHealthConsent(this);
    }
}
