/*
 * Saved state for the static ServiceLocator.sync, holding the sync request, store, session,
 * record, owner and a state index so the call can continue after suspending.
 */
package app.flow;

import session.Session;
import session.SessionOwner;
import store.Record;
import store.Store;
import sync.SyncRequest;

import y9.ContinuationImpl;

public final class SyncFlowContinuation extends ContinuationImpl {
    public int stateIndex;
    public final ServiceLocator this$0;
    public Object result;
    public Store store;

    public ServiceLocator locator;

    public SyncRequest syncRequest;
    public SessionOwner owner;

    public Session session;

    public Object savedValue;

    public Record record;

    public int labelBits;

    public SyncFlowContinuation(ServiceLocator serviceLocator, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = serviceLocator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        // Re-enters sync with the owning locator and six null arguments; everything else is read
        // back from the fields above.
        return ServiceLocator.sync(this.this$0, null, null, null, null, null, null, this);
    }
}
