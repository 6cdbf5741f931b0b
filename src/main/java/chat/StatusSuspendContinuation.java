/*
 * Continuation for a suspended ChatFlowCollector.emit call; resuming keeps the value in result and
 * re-enters emit with this continuation.
 */
package chat;

import app.chat.ChatFlowCollector;

// Continuation state for a suspended ChatFlowCollector call.
public final class StatusSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final ChatFlowCollector loader;

    public StatusSuspendContinuation(ChatFlowCollector loader, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets label's sign bit while leaving its lower bits unchanged, then calls emit again with
        // a null first argument.
        this.label |= Integer.MIN_VALUE;
        return this.loader.emit(null, this);
    }
}
