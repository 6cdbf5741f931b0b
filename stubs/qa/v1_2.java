// Stand-in for kotlinx.coroutines' ThreadState (package-private in kotlinx-coroutines-core, so not reachable under its
// own name), which runInterruptible's body in app/core/SuspendTask.java (kind 4) uses: while the block runs, the
// thread is interrupted when the parent job is cancelled. c holds the completion handle; d updates the state.
package qa;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

public final class v1_2 implements Function1<Throwable, Unit> {
    /** 0 working, 1 finished, 2 interrupting, 3 interrupted. */
    public volatile int _state;
    public static final AtomicIntegerFieldUpdater<v1_2> d = AtomicIntegerFieldUpdater.newUpdater(v1_2.class, "_state");
    public DisposableHandle c;
    private final Thread target = Thread.currentThread();
    private final Job job;

    public v1_2(Job job) {
        this.job = job;
    }

    /** The block is done: no interrupt may reach the thread any more, and a pending one is cleared. */
    public void a() {
        while (true) {
            int state = d.get(this);
            if (state == 0) {
                if (d.compareAndSet(this, 0, 1)) {
                    if (c != null) c.dispose();
                    return;
                }
            } else if (state == 2) {
                // An interrupt is being delivered; wait for it.
            } else if (state == 3) {
                Thread.interrupted();
                return;
            } else {
                b(state);
            }
        }
    }

    public static Void b(int state) {
        throw new IllegalStateException(("Illegal state " + state).toString());
    }

    @Override
    public Unit invoke(Throwable cause) {
        while (true) {
            int state = d.get(this);
            if (state != 0) return Unit.INSTANCE;
            if (d.compareAndSet(this, 0, 2)) {
                target.interrupt();
                d.set(this, 3);
                return Unit.INSTANCE;
            }
        }
    }
}
