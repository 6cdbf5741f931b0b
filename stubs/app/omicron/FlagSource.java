// Stand-in for the push SDK's remote feature flags (app.omicron.FlagSource in featureflags/FeatureFlagStore.kt). The
// flag server is not reached, so the values stay empty and every flag reads as its default.
package app.omicron;

import java.util.Collections;
import java.util.Map;

public final class FlagSource {
    private static volatile Snapshot current = new Snapshot(Collections.emptyMap());

    private FlagSource() {
    }

    public static Snapshot current() {
        return current;
    }

    /** Would fetch the flags when the last fetch is older than the interval; there is no server to ask. */
    public static void refresh(int intervalMinutes) {
    }

    public static final class Snapshot {
        public final Map<String, Object> values;

        public Snapshot(Map<String, Object> values) {
            this.values = values;
        }
    }
}
