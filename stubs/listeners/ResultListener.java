// Stand-in for the push SDK's listener that hands one task's outcome on to another task's completion source
// (listeners.ResultListener in chat/notify/ChatEvents.kt).
package listeners;

import tasks.ListenerWrapper;
import tasks.OnFailureListener;
import tasks.OnSuccessListener;

public final class ResultListener implements OnSuccessListener, OnFailureListener {
    private final ListenerWrapper target;

    public ResultListener(ListenerWrapper target) {
        this.target = target;
    }

    @Override
    public void onSuccess(Object result) {
        target.setResult(result);
    }

    @Override
    public void onFailure(Throwable error) {
        target.setException(error);
    }
}
