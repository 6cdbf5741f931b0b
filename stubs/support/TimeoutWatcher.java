// Stand-in for okio's AsyncTimeout.awaitTimeout (internal), called with timing.TimeoutNode.lock held: the next timed
// out node, or the head when the queue is idle. No timeout is ever queued here, so the queue is always idle.
package support;

import timing.TimeoutNode;

public final class TimeoutWatcher {
    private TimeoutWatcher() {
    }

    public static TimeoutNode awaitTimeout() throws InterruptedException {
        return TimeoutNode.head;
    }
}
