// Stand-in for the RuStore metrics SDK's endpoint holder (not served): its config, which
// app/core/DispatchLambda.java case 18 only checks before giving the batch upload address (nothing is sent to it).
package metrics;

public final class MetricsEndpoint {
    public final Object config;

    public MetricsEndpoint(Object config) {
        this.config = config;
    }
}
