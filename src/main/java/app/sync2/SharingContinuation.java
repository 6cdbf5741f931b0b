/*
 * Holds the local variables of a suspended PocketBaseClient.getFullList call between suspension
 * points, including ids, collected entries, a counter and a version. invokeSuspend stores the
 * result, flags label as a resume and re-enters getFullList with this object.
 */
package app.sync2;

import kotlin.jvm.internal.Ref;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.ArrayList;

public final class SharingContinuation extends ContinuationImpl {
	public Ref.IntRef builder;
	public String cycleId;
	public ArrayList entries;
	public String uid;
	public int I$0;
	public int label;
	public String coupleId;
	public String partnerUid;
	public Integer version;
	public Object result;
	public final PocketBaseClient this$0;

	public SharingContinuation(PocketBaseClient pocketBaseClient, ContinuationImpl continuation) {
		super(continuation);
		this.this$0 = pocketBaseClient;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.this$0.getFullList(null, null, null, null, null, this);
	}
}
