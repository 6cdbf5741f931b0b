// Stand-in for the request parameters of the MyTracker remote-config SDK (not served), with the fields
// app.core3.AppService.syncTrackerEvents reads.
package app.trackerconfig;

import java.util.List;
import java.util.Map;

public final class ConfigParams {
    public final String configVersion;
    public final String condition;
    public final Map<String, String> segments;
    public final Object environment;
    public final List<ParamProvider> providers;

    public ConfigParams(String configVersion, String condition, Map<String, String> segments, Object environment, List<ParamProvider> providers) {
        this.configVersion = configVersion;
        this.condition = condition;
        this.segments = segments;
        this.environment = environment;
        this.providers = providers;
    }

    /** Adds its own query parameters to values. */
    public interface ParamProvider {
        void fill(Map<String, Object> values);
    }
}
