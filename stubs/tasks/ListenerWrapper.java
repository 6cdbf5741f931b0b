// Stand-in for the push SDK's task completion source (tasks.ListenerWrapper in chat/notify/ChatEvents.kt): the side
// of a PendingTask that the SDK's own work completes.
package tasks;

public final class ListenerWrapper {
    public final PendingTask task;

    public ListenerWrapper(PendingTask task) {
        this.task = task;
    }

    public void setResult(Object result) {
        task.complete(result, null);
    }

    public void setException(Throwable error) {
        task.complete(null, error);
    }
}
