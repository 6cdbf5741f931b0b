package constraints;

import app.channel.ChannelSubscription;
import app.channel.Subscribable;

import androidx.work.impl.constraints.ConstraintsState;
import androidx.work.impl.constraints.ConstraintsState.ConstraintsMet;
import androidx.work.impl.constraints.ConstraintsState.ConstraintsNotMet;

/**
 * Turns each tracked value into a met or unmet state and hands it to the listener.
 */
public final class ControllerStateReporter {
    public final ConstraintController controller;
    public final Subscribable listener;

    public ControllerStateReporter(ConstraintController constraintController, Subscribable subscribable) {
        this.controller = constraintController;
        this.listener = subscribable;
    }

    /**
     * listener must be a ChannelSubscription, or the cast throws.
     */
    public final void reportState(Object workSpecState) {
        ConstraintController controller;
        ConstraintsState state;
        controller = this.controller;
        if (controller.isConstrainedValue(workSpecState)) {
            // Only unmet states carry the controller priority; met always uses the shared
            // instance.
            state = new ConstraintsNotMet(controller.getPriority());
        } else {
            state = ConstraintsMet.INSTANCE;
        }
        ((ChannelSubscription) this.listener).tryResumeValue(state);
    }
}
