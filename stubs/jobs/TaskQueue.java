// Stand-in for the push SDK's task queue, built as TaskQueue(1, null, 2) (jobs.TaskQueue in
// app/ixnorel/ServiceFactory.java).
package jobs;

public final class TaskQueue {
    public final int permits;
    public final Object owner;
    public final int flags;

    public TaskQueue(int permits, Object owner, int flags) {
        this.permits = permits;
        this.owner = owner;
        this.flags = flags;
    }
}
