// Stand-in for the push SDK's push provider manager (app.ixnorel.ProviderManager in ServiceFactory.java and
// ProviderContinuation.java). The providers it runs calls on are not served.
package app.ixnorel;

import core.Logger;
import di.NotServed;
import jobs.TaskQueue;
import kotlin.coroutines.Continuation;
import provider.ProviderSource;

public final class ProviderManager {
    public final ProviderSource providerSource;
    public final Logger logger;

    public ProviderManager(ProviderSource providerSource, TaskQueue taskQueue, Logger logger) {
        this.providerSource = providerSource;
        this.logger = logger;
    }

    public Object execute(Object first, Object second, Object third, Continuation<?> continuation) {
        throw NotServed.error("ProviderManager.execute");
    }
}
