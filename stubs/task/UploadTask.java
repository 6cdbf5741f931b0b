// Stand-in for datatransport's Uploader step that records an upload's outcome for its events.
package task;

import app.session.SessionHolder;
import backend.BackendResponse;
import event.EventBatch;

public final class UploadTask {
    public final SessionHolder uploader;
    public final BackendResponse response;
    public final Iterable events;
    public final EventBatch batch;
    public final int attempt;

    public UploadTask(SessionHolder uploader, BackendResponse response, Iterable events, EventBatch batch, int attempt) {
        this.uploader = uploader;
        this.response = response;
        this.events = events;
        this.batch = batch;
        this.attempt = attempt;
    }
}
