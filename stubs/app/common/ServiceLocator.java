// Stand-in for an R8-merged class of library lambdas. Kind 2 is WorkManager's task executor main-thread Executor
// (WorkManagerTaskExecutor's copy is app/dispatch/AppDispatchers.java): it posts to the owner's main-thread handler.
package app.common;

import app.dispatch.AppDispatchers;
import java.util.concurrent.Executor;

public final class ServiceLocator implements Executor {
    public final Object owner;

    public ServiceLocator(int kind, Object owner) {
        this.owner = owner;
    }

    @Override
    public void execute(Runnable command) {
        ((AppDispatchers) owner).mainHandler.post(command);
    }
}
