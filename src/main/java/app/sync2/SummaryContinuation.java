/*
 * Keeps the state of a suspended PbFileDataSource.intercept call, including the interceptor chain,
 * key and user ids. invokeSuspend saves the result, marks label as a resume and calls intercept
 * again with this object.
 */
package app.sync2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SummaryContinuation extends ContinuationImpl {
	public String coupleId;
	public coil.intercept.Interceptor.Chain data;
	public String key;
	public int label;
	public String ownerUid;
	public String partnerUid;
	public Object result;
	public final PbFileDataSource this$0;

	public SummaryContinuation(PbFileDataSource pbFileDataSource, ContinuationImpl continuation) {
		super(continuation);
		this.this$0 = pbFileDataSource;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.this$0.intercept(null, this);
	}
}
