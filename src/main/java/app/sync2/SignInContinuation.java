/*
 * Suspension frame for AppService.signIn: it stores the resume value and the label, then calls
 * signIn again with this frame.
 */
package app.sync2;

import app.core3.AppService;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SignInContinuation extends ContinuationImpl {
    public Object result;
    public final AppService this$0;
    public int label;

    public SignInContinuation(AppService appService, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = appService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.signIn(null, this);
    }
}
