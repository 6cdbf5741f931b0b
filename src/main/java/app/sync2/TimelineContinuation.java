/*
 * Keeps the suspended state of AppWorker.uploadPhoto. invokeSuspend stores the result, sets the
 * resume bit of label and re-enters uploadPhoto with this object.
 */
package app.sync2;

import app.core3.AppWorker;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimelineContinuation extends ContinuationImpl {
	public int label;
	public Object result;
	public final AppWorker this$0;

	public TimelineContinuation(AppWorker appWorker, ContinuationImpl continuation) {
		super(continuation);
		this.this$0 = appWorker;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.this$0.uploadPhoto(null, null, null, this);
	}
}
