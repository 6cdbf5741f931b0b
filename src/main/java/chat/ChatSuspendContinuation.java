/*
 * Resumes a MessageCollector.l call: the resumed value is kept in result, and the call is
 * re-entered with this object.
 */
package chat;

import flows.MessageCollector;

// Continuation state for a suspended MessageCollector call.
public final class ChatSuspendContinuation extends y9.c_2 {
    public Object result;
    public int label;
    public final MessageCollector loader;

    public ChatSuspendContinuation(MessageCollector loader, w9.c_2 continuation) {
        super(continuation);
        this.loader = loader;
    }

    @Override
    public final Object q(Object result) {
        this.result = result;
        // Sets label's sign bit while leaving its lower bits unchanged, then re-enters l with a
        // null first argument.
        this.label |= Integer.MIN_VALUE;
        return this.loader.l(null, this);
    }
}
