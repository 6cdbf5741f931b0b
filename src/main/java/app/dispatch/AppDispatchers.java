/*
 * Wraps the given ExecutorService in androidx.work's SerialExecutorImpl, so tasks passed to post()
 * run one at a time in submission order. The same serial executor also backs a coroutine
 * dispatcher, and a Handler is bound to the main looper.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;

import app.common.ServiceLocator;

import androidx.work.impl.utils.SerialExecutorImpl;

import java.util.concurrent.ExecutorService;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public final class AppDispatchers {
    public final SerialExecutorImpl executor;
    public final CoroutineDispatcher coroutineDispatcher;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ServiceLocator fallbackDispatcher = new ServiceLocator(2, this);

    public AppDispatchers(ExecutorService executor) {
        this.executor = new SerialExecutorImpl(executor);
        // The dispatcher shares the serial executor, so coroutines on it and Runnables from post()
        // are queued together in one order.
        this.coroutineDispatcher = ExecutorsKt.from(this.executor);
    }

    public final void post(Runnable command) {
        executor.execute(command);
    }
}
