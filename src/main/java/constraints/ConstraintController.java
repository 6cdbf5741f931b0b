/*
 * Base for WorkManager constraint checks: a subclass decides which WorkSpecs it applies to, which
 * tracker values count as constrained, and what priority its not-met state carries. The tracker is
 * fixed at construction.
 */
package constraints;

import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;

public abstract class ConstraintController {
    public final ConstraintTracker tracker;

    public ConstraintController(ConstraintTracker tracker) {
        this.tracker = tracker;
    }

    public abstract boolean appliesTo(WorkSpec workSpec);

    public abstract boolean isConstrainedValue(Object value);

    public abstract int getPriority();
}
