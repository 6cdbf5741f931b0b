/*
 * Suspension frame for AppService.refreshToken: it keeps the resume value, the label and a session
 * holder across a suspension, then resumes through that static method.
 */
package app.sync2;

import app.core3.AppService;
import app.session.SessionHolder;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionCallContinuation extends ContinuationImpl {
    /**
     * Session holder saved in the frame so it survives the suspension.
     */
    public SessionHolder L$0;
    public Object result;
    public final AppService this$0;
    public int label;

    public SessionCallContinuation(AppService appService, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = appService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The owning service is passed as the first argument because refreshToken is static.
        return AppService.refreshToken(this.this$0, this);
    }
}
