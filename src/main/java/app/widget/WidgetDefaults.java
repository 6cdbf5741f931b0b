/*
 * Shared WorkManager constraints that hold work until the network is connected.
 */
package app.widget;

import androidx.work.Constraints;
import androidx.work.NetworkType;

public abstract class WidgetDefaults {
    public static final Constraints DEFAULTS = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
}
