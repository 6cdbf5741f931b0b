/*
 * Continuation for AppService.signInWithEmail, keeping key across suspension. Resuming saves the
 * value in result, sets label's sign bit and re-enters signInWithEmail with null arguments and
 * this continuation.
 */
package app.sync2;

import app.core3.AppService;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetContinuation extends ContinuationImpl {
    public String key;
    public Object result;
    public int label;
    public final AppService owner;

    public GetContinuation(AppService appService, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = appService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.signInWithEmail(null, null, this);
    }
}
