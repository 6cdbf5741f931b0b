package constraints;

import model.WorkSpec;
import tracking.Tracker;

/**
 * Subclasses return true from isConstrainedValue when a tracked value leaves their constraint
 * unmet.
 */
public abstract class ConstraintController {
    public final Tracker tracker;

    public ConstraintController(Tracker tracker) {
        this.tracker = tracker;
    }

    public abstract boolean appliesTo(WorkSpec workSpec);

    public abstract boolean isConstrainedValue(Object value);

    public abstract int getPriority();
}
