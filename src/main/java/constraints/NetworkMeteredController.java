/*
 * Decides whether work that requires a metered network may run, based on NetworkState values
 * reported by the tracker; its not-met state carries priority 7.
 */
package constraints;

import android.os.Build;

import androidx.work.Logger;
import androidx.work.NetworkType;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;

import work.NetworkState;

public final class NetworkMeteredController extends ConstraintController {
    public static final String TAG;
    public final int weight;

    static {
        String tag = Logger.tagWithPrefix("NetworkMeteredCtrlr");
        // Used for the debug line logged on every check made below API 26.
        TAG = tag;
    }

    public NetworkMeteredController(ConstraintTracker tracker) {
        super(tracker);
        weight = 7;
    }

    @Override
    public final int getPriority() {
        return weight;
    }

    @Override
    public final boolean appliesTo(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.METERED;
    }

    @Override
    public final boolean isConstrainedValue(Object value) {
        NetworkState state = (NetworkState) value;
        boolean networkState = state.isConnected;
        // Below API 26 metered status is not checked, so any connected network passes. From API 26
        // on, the network must be both connected and metered, so a connected but unmetered state
        // returns true, meaning constrained.
        if (Build.VERSION.SDK_INT < 26) {
            Logger.get()
                    .debug(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.");
            if (!networkState) {
                return true;
            }
        } else if (!networkState || !state.isMetered) {
            return true;
        }
        return false;
    }
}
