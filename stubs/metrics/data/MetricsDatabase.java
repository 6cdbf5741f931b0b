// Stand-in for the metrics SDK's database (metrics.data.MetricsDatabase in app/push/ComponentFactory.java): one per
// application, through Companion.get(context); its metrics state needs the metrics SDK, which is not served.
package metrics.data;

import android.content.Context;

import di.NotServed;
import kotlin.Lazy;

public final class MetricsDatabase {
    public static final Companion Companion = new Companion();
    private static MetricsDatabase instance;

    public final Lazy<Object> metricsState = NotServed.lazy("MetricsDatabase.metricsState");

    private MetricsDatabase() {
    }

    public static final class Companion {
        private Companion() {
        }

        public synchronized MetricsDatabase get(Context context) {
            if (instance == null) {
                instance = new MetricsDatabase();
            }
            return instance;
        }
    }
}
