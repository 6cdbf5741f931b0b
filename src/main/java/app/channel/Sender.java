/*
 * Declares the send-side operations that ChannelSubscription forwards to its shared state.
 */
package app.channel;

public interface Sender {
    boolean tryCancel(Throwable cause);

    Object tryResumeValue(Object obj);

    Object tryResumeWith(Object obj, kotlin.coroutines.Continuation continuation);
}
