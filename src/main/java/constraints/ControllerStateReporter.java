/*
 * Bridges a constraint tracker to a coroutine channel. Each tracker value is judged by the
 * controller and turned into a ConstraintsState, which is sent into the producer scope. A
 * constrained value becomes ConstraintsNotMet carrying the controller's priority; any other value
 * becomes the shared ConstraintsMet instance.
 */
package constraints;

import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.ProducerScope;

import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.ConstraintsState;
import androidx.work.impl.constraints.ConstraintsState.ConstraintsMet;
import androidx.work.impl.constraints.ConstraintsState.ConstraintsNotMet;

public final class ControllerStateReporter implements ConstraintListener {
    public final ConstraintController controller;
    public final ProducerScope listener;

    public ControllerStateReporter(ConstraintController constraintController, ProducerScope subscribable) {
        this.controller = constraintController;
        this.listener = subscribable;
    }

    /** The tracker reports each new value here. */
    @Override
    public final void onConstraintChanged(Object newValue) {
        reportState(newValue);
    }

    /**
     * The listener is the producer scope of the tracking flow (callbackFlow), fed from the tracker's thread.
     */
    public final void reportState(Object workSpecState) {
        ConstraintController controller;
        ConstraintsState state;
        controller = this.controller;
        if (controller.isConstrainedValue(workSpecState)) {
            state = new ConstraintsNotMet(controller.getPriority());
        } else {
            state = ConstraintsMet.INSTANCE;
        }
        // trySendBlocking blocks the calling thread until the channel accepts the state, rather
        // than dropping it when the buffer is full.
        ChannelsKt.trySendBlocking(this.listener, state);
    }
}
