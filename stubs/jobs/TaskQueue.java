// Stand-in for the push SDK's task queue, built as TaskQueue(1, null, 2) (jobs.TaskQueue in
// app/ixnorel/ServiceFactory.java).
package jobs;

public final class TaskQueue {
    public TaskQueue(int permits, Object owner, int flags) {
    }
}
