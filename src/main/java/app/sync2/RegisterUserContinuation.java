/*
 * Suspension frame for AppService.registerUser: it keeps the resume value, the label and two
 * strings, and continues registerUser with this frame.
 */
package app.sync2;

import app.core3.AppService;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RegisterUserContinuation extends ContinuationImpl {
    /**
     * Two string values stored in the frame so they outlive a suspension.
     */
    public String L$0;
    public String L$1;
    public Object result;
    public final AppService this$0;
    public int label;

    public RegisterUserContinuation(AppService appService, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = appService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.registerUser(null, null, this);
    }
}
