// Stand-in for the push SDK's public Task (tasks.PendingTask in chat/notify/ChatEvents.kt): completes once, with a
// result or an error, and tells every listener, also those added after it completed.
package tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * Completes once: complete() keeps only the first outcome and gives it to the listeners queued so
 * far, outside the lock. Later addListeners calls get the outcome at once.
 */
public final class PendingTask {
    private boolean done;
    private Object result;
    private Throwable error;
    private final List<OnSuccessListener> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();

    /** Either listener may be null. */
    public void addListeners(OnSuccessListener onSuccess, OnFailureListener onFailure) {
        synchronized (this) {
            if (!done) {
                if (onSuccess != null) successListeners.add(onSuccess);
                if (onFailure != null) failureListeners.add(onFailure);
                return;
            }
        }
        notify(onSuccess, onFailure);
    }

    void complete(Object value, Throwable failure) {
        List<OnSuccessListener> onSuccess;
        List<OnFailureListener> onFailure;
        synchronized (this) {
            if (done) return;
            done = true;
            result = value;
            error = failure;
            onSuccess = new ArrayList<>(successListeners);
            onFailure = new ArrayList<>(failureListeners);
            successListeners.clear();
            failureListeners.clear();
        }
        for (OnSuccessListener listener : onSuccess) notify(listener, null);
        for (OnFailureListener listener : onFailure) notify(null, listener);
    }

    private void notify(OnSuccessListener onSuccess, OnFailureListener onFailure) {
        if (error == null) {
            if (onSuccess != null) onSuccess.onSuccess(result);
        } else if (onFailure != null) {
            onFailure.onFailure(error);
        }
    }
}
