/*
 * Decides whether work that needs a non-roaming network may run: a reported NetworkState passes
 * only when it is both connected and not roaming, and a failure reports priority 7.
 */
package constraints;

import androidx.work.Logger;
import androidx.work.NetworkType;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;

import work.NetworkState;

public final class NetworkRoamingController extends ConstraintController {
    public final int weight;

    static {
        Logger.tagWithPrefix("NetworkNotRoamingCtrlr");
    }

    public NetworkRoamingController(ConstraintTracker tracker) {
        super(tracker);
        weight = 7;
    }

    @Override
    public final int getPriority() {
        return weight;
    }

    @Override
    public final boolean appliesTo(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
    }

    @Override
    public final boolean isConstrainedValue(Object value) {
        NetworkState state = (NetworkState) value;
        // A disconnected state counts as constrained even when its roaming flag says not roaming.
        if (state.isConnected && state.isNotRoaming) {
            return false;
        }
        return true;
    }
}
