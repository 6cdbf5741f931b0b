/*
 * Builds services bound to one SuspendBlock: each instance pairs the block with an id, and invoke
 * builds the service that id selects, combining the block's logger and coroutine scope with shared
 * dependencies from Dependencies. Ids 0 to 6 each return a newly constructed object on every call;
 * any other id instead launches a task on the block's package monitor and report scheduler and
 * returns Unit. The null checks on the block's logger and scope throw NullPointerException before
 * any dependency is resolved.
 */
package app.ixnorel;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import analytics.AnalyticsSender;
import apps.AppInfoSource;
import apps.PackagesRepository;
import auth.AuthManager;
import auth.AuthSource;
import client.ApiClient;
import client.ApiService;
import core.Logger;
import di.ClientModule;
import di.CoreModule;
import di.Dependencies;
import di.FeatureModule;
import host.HostInfoProvider;
import jobs.LaunchTask;
import jobs.TaskQueue;
import lookup.LookupComponent;
import lookup.PackageLookup;
import monitor.PackageMonitor;
import provider.ProviderSource;
import repository.AuthRepository;
import repository.EventRepository;
import repository.SubscriptionRepository;
import repository.TokenRepository;
import repository.TopicRepository;
import storage.PushStorage;
import sync.ReportScheduler;
import sync.TokenSync;
import testpush.TestPushComponent;
import token.TokenProvider;
import workers.SubscriptionWorker;

public final class ServiceFactory extends Lambda<Object> implements Function0<Object> {
    /**
     * Chooses the branch of invoke; the block supplies the logger, scope, monitor and scheduler
     * the branches read.
     */
    public final int id;
    public final SuspendBlock block;

    public ServiceFactory(SuspendBlock block, int id) {
        super(0);
        this.id = id;
        this.block = block;
    }

    // Builds the service selected by id; the default case starts the background monitors.
    @Override
    public final Object invoke() {
        int id = this.id;
        SuspendBlock block = this.block;
        switch (id) {
            case 0: {
                Logger coreLogger = CoreModule.logger;
                Logger logger = block.logger;
                CoroutineScope coroutineScope = block.coroutineScope;
                // The scope is checked before the logger, so when both are null the
                // NullPointerException names coroutineScope.
                Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
                Intrinsics.checkNotNullParameter(logger, "logger");
                AuthSource authSource = (AuthSource) Dependencies.authSource.getValue();
                AppInfoSource appInfoSource = (AppInfoSource) Dependencies.appInfoSource.getValue();
                return new AuthManager(authSource, appInfoSource, logger, coroutineScope);
            }
            case 1: {
                Logger featureLogger = FeatureModule.logger;
                Logger logger = block.logger;
                Intrinsics.checkNotNullParameter(logger, "logger");
                Logger coreLogger = CoreModule.logger;
                TokenRepository tokenRepository = (TokenRepository) Dependencies.tokenRepository.getValue();
                // Builds a chain: the token repository feeds a new TokenProvider, the API client
                // and logger feed a new ApiService, and TokenSync combines both with the logger.
                TokenProvider tokenProvider = new TokenProvider(tokenRepository);
                ApiClient apiClient = Dependencies.apiClient();
                ApiService apiService = new ApiService(apiClient, logger);
                return new TokenSync(tokenProvider, apiService, logger);
            }
            case 2: {
                Logger clientLogger = ClientModule.logger;
                Logger logger = block.logger;
                Intrinsics.checkNotNullParameter(logger, "logger");
                Logger coreLogger = CoreModule.logger;
                PackagesRepository packagesRepository = (PackagesRepository) Dependencies.packagesRepository.getValue();
                Intrinsics.checkNotNullParameter(packagesRepository, "packagesRepository");
                PackageLookup packageLookup = new PackageLookup();
                // The repository is set on the field after construction, so the PackageLookup
                // passed to LookupComponent already holds it.
                packageLookup.packagesRepository = packagesRepository;
                return new LookupComponent(packageLookup, logger);
            }
            case 3: {
                Logger clientLogger = ClientModule.logger;
                Logger logger = block.logger;
                Intrinsics.checkNotNullParameter(logger, "logger");
                Logger coreLogger = CoreModule.logger;
                Intrinsics.checkNotNullParameter((EventRepository) Dependencies.eventRepository.getValue(), "testPushRepository");
                TestPushComponent testPushComponent = new TestPushComponent(8);
                logger.forOwner(testPushComponent);
                return testPushComponent;
            }
            case 4: {
                Logger coreLogger = CoreModule.logger;
                Logger logger = block.logger;
                CoroutineScope coroutineScope = block.coroutineScope;
                Intrinsics.checkNotNullParameter(logger, "logger");
                Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
                AuthRepository authRepository = (AuthRepository) Dependencies.authRepository.getValue();
                SubscriptionRepository subscriptionRepository = (SubscriptionRepository) Dependencies.subscriptionRepository.getValue();
                AnalyticsSender analyticsSender = Dependencies.analyticsSender();
                PushStorage pushStorage = (PushStorage) Dependencies.pushStorage.getValue();
                // The worker gets the block's coroutine scope and logger plus four shared
                // dependencies; a new worker is made on every invoke with id 4.
                return new SubscriptionWorker(authRepository, subscriptionRepository, analyticsSender, coroutineScope, pushStorage, logger);
            }
            case 5: {
                Logger clientLogger = ClientModule.logger;
                Logger logger = block.logger;
                Intrinsics.checkNotNullParameter(logger, "logger");
                Logger coreLogger = CoreModule.logger;
                Lazy topicRepositoryLazy = Dependencies.topicRepository;
                Intrinsics.checkNotNullParameter((TopicRepository) topicRepositoryLazy.getValue(), "ixnorelTopicRepository");
                Intrinsics.checkNotNullParameter((TopicRepository) topicRepositoryLazy.getValue(), "ixnorelTopicRepository");
                HostInfoProvider topicComponent = new HostInfoProvider(8);
                logger.forTag("TopicComponent");
                return topicComponent;
            }
            case 6: {
                Logger clientLogger = ClientModule.logger;
                Logger logger = block.logger;
                Intrinsics.checkNotNullParameter(logger, "logger");
                ProviderSource providerSource = (ProviderSource) Dependencies.providerSource.getValue();
                // A fresh TaskQueue is made per call, so ProviderManagers from separate
                // invocations do not share one.
                TaskQueue taskQueue = new TaskQueue(1, null, 2);
                return new ProviderManager(providerSource, taskQueue, logger);
            }
            // Any id from 7 up starts the package monitor and report scheduler tasks in their own
            // scopes and returns Unit; every call launches them again.
            default: {
                // The task is launched in the monitor's own scope field, not in the block's
                // coroutineScope.
                PackageMonitor packageMonitor = (PackageMonitor) block.packageMonitor.getValue();
                // The launch uses the default context and start, and the task ids 14 and 13 select which job
                // each LaunchTask runs.
                BuildersKt.launch(packageMonitor.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LaunchTask(packageMonitor, null, 14));
                ReportScheduler reportScheduler = (ReportScheduler) block.reportScheduler.getValue();
                // launch returns without waiting, so the monitor task may still be running when
                // the scheduler task starts.
                BuildersKt.launch(reportScheduler.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LaunchTask(reportScheduler, null, 13));
                return Unit.INSTANCE;
            }
        }
    }
}
