// Stand-in for okio's AsyncTimeout queue (private to okio) as the watchdog loop merged into dynamite.DynamiteThread
// reads it: the queue lock, its head, and the timeout callback. Nothing here queues a timeout; okio's own timeouts
// run on okio's own watchdog.
package timing;

import java.util.concurrent.locks.ReentrantLock;

public class TimeoutNode {
    public static final ReentrantLock lock = new ReentrantLock();
    public static TimeoutNode head;

    public void onTimeout() {
    }
}
