/*
 * Keeps the suspended state of the static ServiceLocator.loadStatus, including four ObjectRef
 * holders, a store and two saved values. It resumes by passing the owning locator and itself back
 * to loadStatus.
 */
package app.flow;

import ga.ObjectRef;

import store.Store;

import y9.ContinuationImpl;

public final class StatusFlowContinuation extends ContinuationImpl {
    public Object result;
    public ObjectRef thirdStep;
    public Object savedValue;

    public Object pendingValue;

    public int labelBits;

    public Store store;
    public ServiceLocator owner;

    public ObjectRef secondStep;

    public ObjectRef firstStep;
    public final ServiceLocator this$0;
    public ObjectRef fourthStep;

    public StatusFlowContinuation(ServiceLocator serviceLocator, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = serviceLocator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        // loadStatus is static, so the locator is passed explicitly; its other four arguments are
        // null, so inputs come from the saved fields.
        return ServiceLocator.loadStatus(this.this$0, null, null, null, null, this);
    }
}
