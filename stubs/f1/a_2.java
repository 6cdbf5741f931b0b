// Stand-in for the thread factory of emoji2's ConcurrencyHelpers.createBackgroundPriorityExecutor (package-private):
// named threads at background priority, for the emoji metadata loader in discovery.ComponentDiscovery.
package f1;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

public final class a_2 implements ThreadFactory {
    private final String name;

    public a_2(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        thread.setPriority(Process.THREAD_PRIORITY_BACKGROUND);
        return thread;
    }
}
