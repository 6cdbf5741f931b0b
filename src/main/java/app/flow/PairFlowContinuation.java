/*
 * Carries the locals of ServiceLocator.pair across a suspension: locator, session, record, store,
 * owner, a saved value and a state index. It resumes by calling pair again with itself.
 */
package app.flow;

import session.Session;
import session.SessionOwner;
import store.Record;
import store.Store;

import y9.ContinuationImpl;

public final class PairFlowContinuation extends ContinuationImpl {
    public Object result;

    public ServiceLocator locator;

    public Session session;
    public Object savedValue;

    public Record record;

    public int stateIndex;
    public final ServiceLocator this$0;
    public Store store;
    public SessionOwner owner;

    public int labelBits;

    public PairFlowContinuation(ServiceLocator serviceLocator, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = serviceLocator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // On re-entry all five value arguments are null, so pair must take its inputs from these
        // fields.
        this.labelBits |= Integer.MIN_VALUE;
        return this.this$0.pair(null, null, null, null, null, this);
    }
}
