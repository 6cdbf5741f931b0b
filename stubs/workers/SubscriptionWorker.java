// Stand-in for the push SDK's subscription worker (workers.SubscriptionWorker in app/ixnorel/ServiceFactory.java).
package workers;

import analytics.AnalyticsSender;
import core.Logger;
import kotlinx.coroutines.CoroutineScope;
import repository.AuthRepository;
import repository.SubscriptionRepository;
import storage.PushStorage;

public final class SubscriptionWorker {
    public final AuthRepository authRepository;
    public final SubscriptionRepository subscriptionRepository;
    public final AnalyticsSender analyticsSender;
    public final CoroutineScope scope;
    public final PushStorage pushStorage;
    public final Logger logger;

    public SubscriptionWorker(AuthRepository authRepository, SubscriptionRepository subscriptionRepository, AnalyticsSender analyticsSender, CoroutineScope scope, PushStorage pushStorage, Logger logger) {
        this.authRepository = authRepository;
        this.subscriptionRepository = subscriptionRepository;
        this.analyticsSender = analyticsSender;
        this.scope = scope;
        this.pushStorage = pushStorage;
        this.logger = logger;
    }
}
