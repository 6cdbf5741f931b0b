/*
 * Supplies the app's dependencies on demand: each constant is a no-argument function whose id
 * picks one branch of invoke. A branch either reads a shared Lazy held by Dependencies or
 * ClientModule, which yields the same instance once initialized, or assembles a new object from
 * several dependencies. Ids 5, 7 and 9 build a fresh PackageMonitor, ReportScheduler or
 * ReportingComponent on every call.
 */
package app.ixnorel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import analytics.AnalyticsSender;
import apps.PackagesRepository;
import client.ApiClient;
import core.Logger;
import di.ClientModule;
import di.CoreModule;
import di.Dependencies;
import di.FeatureModule;
import monitor.PackageMonitor;
import monitor.PackageSource;
import provider.ProviderSource;
import reporting.ReportingComponent;
import repository.ConfigRepository;
import repository.FeatureRepository;
import settings.SettingsStore;
import storage.PushStorage;
import store.KeyValueStore;
import sync.ReportScheduler;
import workers.PackageReporter;

public final class ComponentFactory extends Lambda<Object> implements Function0<Object> {
    /**
     * Eleven shared instances cover ids 0 to 10; each passes arity 0, matching Function0's
     * no-argument invoke.
     */
    public static final ComponentFactory NO_OP = new ComponentFactory(0, 0);
    public static final ComponentFactory KEY_VALUE_STORE = new ComponentFactory(0, 1);
    public static final ComponentFactory ANALYTICS_SENDER = new ComponentFactory(0, 2);
    public static final ComponentFactory CONFIG_REPOSITORY = new ComponentFactory(0, 3);
    public static final ComponentFactory PROVIDER_SOURCE = new ComponentFactory(0, 4);
    public static final ComponentFactory PACKAGE_MONITOR = new ComponentFactory(0, 5);
    public static final ComponentFactory DEFAULT = new ComponentFactory(0, 6);
    public static final ComponentFactory REPORT_SCHEDULER = new ComponentFactory(0, 7);
    public static final ComponentFactory FEATURE_REPOSITORY = new ComponentFactory(0, 8);
    public static final ComponentFactory REPORTING_COMPONENT = new ComponentFactory(0, 9);
    public static final ComponentFactory PUSH_CLIENT = new ComponentFactory(0, 10);
    /**
     * Selects the branch of invoke; an id outside 0 to 9 falls to the default branch and returns
     * the push client.
     */
    public final int id;

    public ComponentFactory(int arity, int id) {
        super(arity);
        this.id = id;
    }

    // Builds the dependency selected by id.
    @Override
    public final Object invoke() {
        switch (id) {
            case 0:
                // Id 0 builds nothing and returns Unit.
                return Unit.INSTANCE;
            case 1:
                return (KeyValueStore) Dependencies.keyValueStore.getValue();
            case 2:
                return Dependencies.analyticsSender();
            case 3:
                return (ConfigRepository) Dependencies.configRepository.getValue();
            case 4:
                return (ProviderSource) Dependencies.providerSource.getValue();
            // Wires the shared package source, packages repository and analytics sender into a new
            // PackageMonitor on each call.
            case 5: {
                Logger coreLogger = CoreModule.logger;
                PackageSource packageSource = (PackageSource) Dependencies.packageSource.getValue();
                PackagesRepository packagesRepository = (PackagesRepository) Dependencies.packagesRepository.getValue();
                AnalyticsSender analyticsSender = Dependencies.analyticsSender();
                return new PackageMonitor(packageSource, packagesRepository, analyticsSender);
            }
            case 6:
                return CoreModule.provideDefault();
            // Assembles two layers: a PackageReporter from the API client, packages repository and
            // analytics sender, then a ReportScheduler wrapping it with a second apiClient()
            // result and the settings store.
            case 7: {
                Logger featureLogger = FeatureModule.logger;
                Logger coreLogger = CoreModule.logger;
                ApiClient apiClient = Dependencies.apiClient();
                PackagesRepository packagesRepository = (PackagesRepository) Dependencies.packagesRepository.getValue();
                AnalyticsSender analyticsSender = Dependencies.analyticsSender();
                PackageReporter packageReporter = new PackageReporter(apiClient, packagesRepository, analyticsSender);
                ApiClient schedulerApiClient = Dependencies.apiClient();
                SettingsStore settingsStore = (SettingsStore) Dependencies.settingsStore.getValue();
                return new ReportScheduler(packageReporter, schedulerApiClient, settingsStore);
            }
            case 8:
                return (FeatureRepository) Dependencies.featureRepository.getValue();
            case 9: {
                Logger coreLogger = CoreModule.logger;
                AnalyticsSender analyticsSender = Dependencies.analyticsSender();
                PushStorage pushStorage = (PushStorage) Dependencies.pushStorage.getValue();
                // Either check throws NullPointerException naming the parameter when its
                // dependency resolves to null, so a null analytics sender or push storage fails
                // here before the ReportingComponent, which is built with no arguments, is
                // created.
                Intrinsics.checkNotNullParameter(analyticsSender, "analyticsSender");
                Intrinsics.checkNotNullParameter(pushStorage, "pushStorage");
                return new ReportingComponent();
            }
            // Reached by PUSH_CLIENT (id 10) and by any id not listed above, returning the client
            // held by ClientModule's lazy.
            default:
                return (PushClient) ClientModule.pushClient.getValue();
        }
    }
}
