// Stand-in for datatransport's EventStore as SessionHolder.uploadBatch names it.
package store;

public interface EventStore {
}
