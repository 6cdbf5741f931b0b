// Stand-in for the push SDK's task failure listener (the type tasks.PendingTask.addListeners takes second).
package tasks;

public interface OnFailureListener {
    void onFailure(Throwable error);
}
