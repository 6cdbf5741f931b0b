/*
 * One controller class serves several WorkManager constraints, selected by an integer type: 0
 * charging, 1 battery not low, 2 any connected network, 3 unmetered network, and any other value
 * storage not low. The type picks which WorkSpec flag appliesTo checks and how isConstrainedValue
 * reads the tracker value. The priority is fixed in the constructor.
 */
package constraints;

import android.os.Build;

import androidx.work.NetworkType;
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;

import work.NetworkState;

public final class TypedConstraintController extends ConstraintController {
    public final int type;
    public final int weight;

    /**
     * Shortcut for the battery constraint: type 1 with priority 5, whereas the two-argument
     * constructor gives type 1 priority 6.
     */
    public TypedConstraintController(BatteryNotLowTracker tracker) {
        super(tracker);
        type = 1;
        weight = 5;
    }

    /**
     * Priority by type: 2 and 3 give 7, 4 gives 9, and every other value, including 0 and 1, gives
     * 6.
     */
    public TypedConstraintController(ConstraintTracker tracker, int type) {
        super(tracker);
        this.type = type;
        if (type != 2) {
            if (type == 3) {
                weight = 7;
                return;
            } else if (type != 4) {
                weight = 6;
                return;
            } else {
                weight = 9;
                return;
            }
        }
        weight = 7;
    }

    @Override
    public final int getPriority() {
        // Every branch returns the same stored weight, so the priority depends only on the
        // constructor.
        switch (type) {
            case 0:
                return weight;
            case 1:
                return weight;
            case 2:
                return weight;
            case 3:
                return weight;
            default:
                return weight;
        }
    }

    @Override
    public final boolean appliesTo(WorkSpec workSpec) {
        switch (type) {
            case 0:
                return workSpec.constraints.requiresCharging();
            case 1:
                return workSpec.constraints.requiresBatteryNotLow();
            case 2:
                return workSpec.constraints.getRequiredNetworkType() == NetworkType.CONNECTED;
            case 3:
                NetworkType i = workSpec.constraints.getRequiredNetworkType();
                // UNMETERED always matches; TEMPORARILY_UNMETERED matches only from API 30.
                if (i != NetworkType.UNMETERED) {
                    if (Build.VERSION.SDK_INT >= 30 && i == NetworkType.TEMPORARILY_UNMETERED) {
                        return true;
                    }
                } else {
                    return true;
                }
                return false;
            default:
                return workSpec.constraints.requiresStorageNotLow();
        }
    }

    @Override
    public final boolean isConstrainedValue(Object value) {
        boolean valid;
        switch (type) {
            case 0:
                valid = (Boolean) value;
                break;
            case 1:
                valid = (Boolean) value;
                break;
            case 2: {
                NetworkState state = (NetworkState) value;
                // From API 26 a connected network must also be validated; on earlier versions,
                // being connected is enough.
                if (!state.isConnected || (Build.VERSION.SDK_INT >= 26 && !state.isValidated)) {
                    return true;
                }
                return false;
            }
            case 3: {
                NetworkState state = (NetworkState) value;
                if (!state.isConnected || state.isMetered) {
                    return true;
                }
                return false;
            }
            default:
                valid = (Boolean) value;
                break;
        }
        // For the boolean trackers, true means the condition holds, so the value is inverted: for
        // example, charging = false returns true, meaning constrained.
        if (!valid) {
            return true;
        }
        return false;
    }
}
