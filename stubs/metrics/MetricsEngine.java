// Stand-in for the RuStore metrics SDK's engine (not served): its event processor (metrics.EventProcessor), which
// app/core/DispatchLambda.java case 17 runs.
package metrics;

public final class MetricsEngine {
    public final Object processor;

    public MetricsEngine(Object processor) {
        this.processor = processor;
    }
}
