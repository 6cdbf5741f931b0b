// Stand-in for datatransport's TransportContext (backend name and extras) as SessionHolder.uploadBatch reads it.
package event;

public final class EventBatch {
    public final String backendName;
    public final byte[] extras;

    public EventBatch(String backendName, byte[] extras) {
        this.backendName = backendName;
        this.extras = extras;
    }
}
