// Stand-in for the push SDK's task success listener (the type tasks.PendingTask.addListeners takes first).
package tasks;

public interface OnSuccessListener {
    void onSuccess(Object result);
}
