/*
 * Keeps the suspended state of PocketBaseClient.getFileToken, including a held Mutex and saved
 * numbers. On resume invokeSuspend stores the result, marks label and re-enters getFileToken with
 * this object.
 */
package app.sync2;

import org.json.JSONException;
import kotlinx.coroutines.sync.Mutex;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StatusContinuation extends ContinuationImpl {
	public Mutex L$0;
	public int I$0;
	public long J$0;
	public int label;
	public Object result;
	public final PocketBaseClient this$0;

	public StatusContinuation(PocketBaseClient pocketBaseClient, ContinuationImpl continuation) {
		super(continuation);
		this.this$0 = pocketBaseClient;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.this$0.getFileToken(this);
	}
}
