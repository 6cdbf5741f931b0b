package constraints;

import logging.WorkTagFactory;
import model.WorkSpec;
import tracking.Tracker;

import work.NetworkState;

public final class NetworkRoamingController extends ConstraintController {
    public final int weight;

    static {
        WorkTagFactory.tagWithPrefix("NetworkNotRoamingCtrlr");
    }

    public NetworkRoamingController(Tracker tracker) {
        super(tracker);
        weight = 7;
    }

    @Override
    public final int getPriority() {
        return weight;
    }

    @Override
    public final boolean appliesTo(WorkSpec workSpec) {
        // Applies only to network type 4.
        return workSpec.constraints.requiredNetworkType == 4;
    }

    @Override
    public final boolean isConstrainedValue(Object value) {
        NetworkState state = (NetworkState) value;
        // Met only when connected and not roaming; anything else is reported unmet with weight 7.
        if (state.isConnected && state.isNotRoaming) {
            return false;
        }
        return true;
    }
}
