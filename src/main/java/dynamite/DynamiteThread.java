/*
 * Runs one of two loops picked by the constructor. The group constructor sets mode 0, an idle
 * thread at lowest priority that leaves only on interrupt. The name-only constructor sets mode 1,
 * a loop that takes due TimeoutNode entries from TimeoutWatcher under TimeoutNode.lock and fires
 * them.
 */
package dynamite;

import android.os.Process;

import support.TimeoutWatcher;

import java.util.concurrent.locks.ReentrantLock;

import timing.TimeoutNode;

public final class DynamiteThread extends Thread {
    public final int mode;

    public DynamiteThread(ThreadGroup group, String str) {
        super(group, str);
        this.mode = 0;
    }

    public DynamiteThread(String str) {
        super(str);
        this.mode = 1;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                // Low-priority thread that only waits until it is interrupted
                Process.setThreadPriority(19);
                synchronized (this) {
                    try {
                        while (true) {
                            // Looping on wait() keeps the thread parked through spurious wakeups
                            // or a notify, so only an interrupt ends it.
                            wait();
                        }
                    } catch (InterruptedException unused) {
                    }
                }
                return;
            default:
                while (true) {
                    // An interrupt during the wait is swallowed and the loop goes on.
                    try {
                        ReentrantLock lock = TimeoutNode.lock;
                        lock.lock();
                        TimeoutNode q;
                        try {
                            q = TimeoutWatcher.awaitTimeout();
                            // Getting the head back ends this watcher thread
                            if (q == TimeoutNode.head) {
                                TimeoutNode.head = null;
                                return;
                            }
                        } finally {
                            lock.unlock();
                        }
                        // onTimeout runs after the lock is released, so callbacks never hold
                        // TimeoutNode.lock.
                        if (q != null) {
                            q.onTimeout();
                        }
                    } catch (InterruptedException unused2) {
                    }
                }
        }
    }
}
