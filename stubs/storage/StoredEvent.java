// Stand-in for datatransport's PersistedEvent (a stored event) as SessionHolder.uploadBatch reads it.
package storage;

import event.EventRecord;

public final class StoredEvent {
    public final EventRecord event;

    public StoredEvent(EventRecord event) {
        this.event = event;
    }
}
