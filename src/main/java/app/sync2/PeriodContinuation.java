/*
 * Keeps the suspended state of ContextBinder.bindSession along with a couple id and client.
 * invokeSuspend stores the result, marks label as resumed and re-enters bindSession.
 */
package app.sync2;

import app.core3.ContextBinder;
import y9.ContinuationImpl;

public final class PeriodContinuation extends ContinuationImpl {
	public String coupleId;
	public SyncManager client;
	public int label;
	public Object result;
	public final ContextBinder this$0;

	public PeriodContinuation(ContextBinder contextBinder, ContinuationImpl continuation) {
		super(continuation);
		this.this$0 = contextBinder;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.this$0.bindSession(null, this);
	}
}
