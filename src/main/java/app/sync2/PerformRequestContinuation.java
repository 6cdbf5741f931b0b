/*
 * Suspension frame for AppService.performRequest: it keeps the resume value and the label, then
 * calls performRequest again with this frame.
 */
package app.sync2;

import app.core3.AppService;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PerformRequestContinuation extends ContinuationImpl {
    public Object result;
    public final AppService this$0;
    public int label;

    public PerformRequestContinuation(AppService appService, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = appService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label as resuming this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.performRequest(null, this);
    }
}
