/*
 * Saves the suspended state of PocketBaseClient.executeRequest. invokeSuspend records the result,
 * flags label as a resume and calls executeRequest again with this object.
 */
package app.sync2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DoodleContinuation extends ContinuationImpl {
	public int label;
	public Object result;
	public final PocketBaseClient this$0;

	public DoodleContinuation(PocketBaseClient pocketBaseClient, ContinuationImpl continuation) {
		super(continuation);
		this.this$0 = pocketBaseClient;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.this$0.executeRequest(null, this);
	}
}
