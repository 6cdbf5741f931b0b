/*
 * Continuation for AppService.acceptConsent, holding the ConsentKind type and key across
 * suspension. Resuming stores the value in result, sets label's sign bit and calls acceptConsent
 * again with this continuation.
 */
package app.sync2;

import app.core3.AppService;

import app.cycle.ConsentKind;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncBContinuation extends ContinuationImpl {
    public ConsentKind type;
    public String key;
    public Object result;
    public int label;
    public final AppService owner;

    public SyncBContinuation(AppService appService, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = appService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.acceptConsent(null, this);
    }
}
