// Stand-in for the metrics SDK's event payload type (model.MetricsPayload in metrics/data/): a type only; events
// compare and hash their payloads.
package model;

public interface MetricsPayload {
}
