// Stand-in for datatransport's Uploader step that records an upload's outcome for its events.
package task;

import app.session.SessionHolder;
import backend.BackendResponse;
import event.EventBatch;

public final class UploadTask {
    public final Iterable events;

    public UploadTask(SessionHolder uploader, BackendResponse response, Iterable events, EventBatch batch, int attempt) {
        this.events = events;
    }
}
