/*
 * Keeps the suspended state of a ResponseMapper.invoke call. invokeSuspend saves the result, sets
 * the resume flag in label and calls invoke again with this object.
 */
package app.sync2;

import app.core.ResponseMapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadStateContinuation extends ContinuationImpl {
	public int label;
	public Object result;
	public final ResponseMapper this$0;

	public LoadStateContinuation(ResponseMapper responseMapper, Continuation continuation) {
		super(continuation);
		this.this$0 = responseMapper;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.this$0.invoke(null, this);
	}
}
