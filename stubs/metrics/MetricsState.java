// Stand-in for the push SDK's metrics state (metrics.MetricsState in app/push/ComponentFactory.java): a type only.
package metrics;

public interface MetricsState {
}
