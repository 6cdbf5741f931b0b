/*
 * Adapts a CancellableContinuationImpl to the Waiter interface by passing each
 * invokeOnCancellation call, with its segment and index, straight to the wrapped continuation.
 */
package app.channel;

public final class ForwardingSink implements kotlinx.coroutines.Waiter {
    public final kotlinx.coroutines.CancellableContinuationImpl sink;

    public ForwardingSink(kotlinx.coroutines.CancellableContinuationImpl sink) {
        this.sink = sink;
    }

    @Override
    public final void invokeOnCancellation(kotlinx.coroutines.internal.Segment segment, int index) {
        this.sink.invokeOnCancellation(segment, index);
    }
}
