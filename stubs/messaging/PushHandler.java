// Stand-in for the push client's message handler (not served), as app/core/DispatchLambda.java case 10 reads its
// context holder for the network country.
package messaging;

import app.core3.ContextHolder;

public final class PushHandler {
    public final ContextHolder contextHolder;

    public PushHandler(ContextHolder contextHolder) {
        this.contextHolder = contextHolder;
    }
}
