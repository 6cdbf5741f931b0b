// Stand-in for datatransport's Uploader step that loads a batch's stored events.
package upload;

import app.session.SessionHolder;
import event.EventBatch;

public final class BatchQuery {
    public final EventBatch batch;

    public BatchQuery(SessionHolder uploader, EventBatch batch) {
        this.batch = batch;
    }
}
