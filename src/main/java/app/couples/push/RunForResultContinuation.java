/*
 * Resumes a suspended AppWorker.runForResult call by recording the delivered value, flagging label
 * and invoking runForResult again with this object as its continuation.
 */
package app.couples.push;

import app.core3.AppWorker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.intrinsics.CoroutineSingletons;


public final class RunForResultContinuation extends ContinuationImpl {
    public final AppWorker owner;
    public Object result;
    public int label;

    public RunForResultContinuation(AppWorker appWorker, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = appWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object response = this.owner.runForResult(null, this);
        // COROUTINE_SUSPENDED is returned unchanged so the caller also suspends; other values are
        // boxed through ResultBox.box.
        return response == CoroutineSingletons.COROUTINE_SUSPENDED ? response : ResultBox.box(response);
    }
}
