package app.dispatch;

import android.os.Handler;
import android.os.Looper;

import app.common.ServiceLocator;

import concurrent.BackgroundExecutor;

import java.util.concurrent.ExecutorService;

import qa.v0_2;

/**
 * Holds the app's shared execution targets: a wrapped background executor, a coroutine dispatcher
 * built on it, and a main-thread handler.
 */
public final class AppDispatchers {
    public final BackgroundExecutor executor;
    public final v0_2 coroutineDispatcher;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ServiceLocator fallbackDispatcher = new ServiceLocator(2, this);

    public AppDispatchers(ExecutorService executor) {
        this.executor = new BackgroundExecutor(executor);
        // Must come after the executor is assigned, since it reads this.executor, which is still
        // null before that line.
        this.coroutineDispatcher = new v0_2(this.executor);
    }

    /**
     * Runs the command on the background executor, not on the main thread.
     */
    public final void post(Runnable command) {
        executor.execute(command);
    }
}
