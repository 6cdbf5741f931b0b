/*
 * Creates the push SDK's components on demand: each public constant fixes a group number, and
 * invoke() switches on it to build one object. A factory takes no arguments, matching Function0,
 * so a constant can be handed straight to a Kotlin lazy, as PushSdkGlobals does with CLIENT_CORE.
 * Inside a case, collaborators come from getValue() on ServiceLocator and ProviderHolder fields,
 * from ConfigKeys preference delegates, and from the configured Application, so dependencies are
 * resolved when the component is built, not when the constant is created. Most cases call
 * ConfigModule.getConfig(), which throws IllegalStateException until the configuration is set, so
 * those factories must run after it.
 */
package app.push;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.lifecycle.h0_2;

import app.compat.BackoffPolicyFactory;
import app.core.DispatchConfig;
import app.core3.AppService;
import app.core3.AppWorker;
import app.core3.ChatContext;
import app.core3.ChatWrapper;
import app.core3.ContextBinder;
import app.shape.DefaultCallbacks;
import app.ixnorel.PushClientCore;
import app.ixnorel.IxnorelConfig;
import auth.TokenProvider;
import auth.TokenProviderImpl;
import app.backoff.BackoffPolicy;
import consent.ConsentStore;
import data.ClientRegistry;
import data.EventRepository;
import data.FeatureRepository;
import data.PushAdapter;
import data.PushHandler;
import data.RegistrationUseCase;
import data.RemoteRepository;
import data.SubscriptionUseCase;
import data.TopicRepository;
import data.TopicsRepository;
import discovery.ComponentDiscovery;
import external.ExternalAppsRepository;
import fallback.FallbackConfig;
import featureflags.FeatureFlagStore;
import hostinfo.HostInfoFactory;
import hostinfo.HostInfoRepository;
import http.HttpClient;
import http.HttpRequestConfig;
import http.RetryInterceptor;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.NoSuchElementException;
import logs.LogHub;
import mapping.ValueMapper;
import metrics.MetricsState;
import metrics.data.MetricsDatabase;
import metricsreport.MetricsReporter;
import prefs.PreferenceDelegate;
import prefs.PreferenceHolder;
import providers.DelegatingProvider;
import pushtoken.PushTokenRepository;
import reporting.CrashReporter;
import reporting.DeviceIdRepository;
import reporting.DeviceProfile;
import reporting.DeviceStore;
import reporting.IssueKeyBlackListRepository;
import reporting.ReportMethod;
import reporting.StubCrashReporter;
import resources.ResourceProvider;
import ru.ok.tracer.lite.TracerLite;
import ru.ok.tracer.lite.crash.report.TracerCrashReportLite;
import logging.SdkLogger;
import settings.ConfigStore;
import storage.PushStorage;
import subscriptions.TopicSubscriptions;
import timeouts.DefaultTimeouts;
import tokens.TokenStore;
import topics.DualStorage;
import topics.TopicAdapter;
import topics.TopicKey;
import topics.TopicsStorage;

/**
 * Builds the SDK's components; {@code $group} selects which one {@link #c()} creates.
 */
public final class ComponentFactory extends Lambda<Object> implements Function0<Object> {
    /**
     * Each constant passes arity 0 and a group number from 0 to 29. No case is written for 29, so
     * TOPIC_SUBSCRIPTIONS_SECONDARY falls through to the default branch of invoke().
     */
    public static final ComponentFactory CLIENT_CORE = new ComponentFactory(0, 0);
    public static final ComponentFactory HTTP_CLIENT = new ComponentFactory(0, 1);
    public static final ComponentFactory REQUEST_CONFIG = new ComponentFactory(0, 2);
    public static final ComponentFactory FORM_HTTP_CLIENT = new ComponentFactory(0, 3);
    public static final ComponentFactory METRICS_REPORTER = new ComponentFactory(0, 4);
    public static final ComponentFactory PUSH_ADAPTER = new ComponentFactory(0, 5);
    public static final ComponentFactory CLIENT_REGISTRY = new ComponentFactory(0, 6);
    public static final ComponentFactory PUSH_HANDLER = new ComponentFactory(0, 7);
    public static final ComponentFactory DEVICE_ID_REPOSITORY = new ComponentFactory(0, 8);
    public static final ComponentFactory TOKEN_STORE = new ComponentFactory(0, 9);
    public static final ComponentFactory REMOTE_REPOSITORY = new ComponentFactory(0, 10);
    public static final ComponentFactory REGISTRATION_USE_CASE = new ComponentFactory(0, 11);
    public static final ComponentFactory PUSH_TOKEN_REPOSITORY = new ComponentFactory(0, 12);
    public static final ComponentFactory CRASH_REPORTER = new ComponentFactory(0, 13);
    public static final ComponentFactory HOST_INFO_REPOSITORY = new ComponentFactory(0, 14);
    public static final ComponentFactory TOKEN_PROVIDER = new ComponentFactory(0, 15);
    public static final ComponentFactory EXTERNAL_APPS_REPOSITORY = new ComponentFactory(0, 16);
    public static final ComponentFactory FEATURE_FLAG_STORE = new ComponentFactory(0, 17);
    public static final ComponentFactory TOPICS_REPOSITORY = new ComponentFactory(0, 18);
    public static final ComponentFactory ISSUE_KEY_BLACK_LIST_REPOSITORY = new ComponentFactory(0, 19);
    public static final ComponentFactory SUBSCRIPTION_USE_CASE = new ComponentFactory(0, 20);
    public static final ComponentFactory RESOURCE_PROVIDER = new ComponentFactory(0, 21);
    public static final ComponentFactory DEVICE_PROFILE = new ComponentFactory(0, 22);
    public static final ComponentFactory PUSH_STORAGE = new ComponentFactory(0, 23);
    public static final ComponentFactory FEATURE_REPOSITORY = new ComponentFactory(0, 24);
    public static final ComponentFactory EVENT_REPOSITORY = new ComponentFactory(0, 25);
    public static final ComponentFactory CONSENT_STORE = new ComponentFactory(0, 26);
    public static final ComponentFactory TOPIC_REPOSITORY = new ComponentFactory(0, 27);
    public static final ComponentFactory TOPIC_SUBSCRIPTIONS = new ComponentFactory(0, 28);
    public static final ComponentFactory TOPIC_SUBSCRIPTIONS_SECONDARY = new ComponentFactory(0, 29);

    /**
     * Picks the branch invoke() runs. The field is final, so a given factory builds the same kind
     * of component on every call.
     */
    public final int $group;

    /**
     * arity goes to the Kotlin Lambda base; every constant here passes 0, the parameter count of a
     * Function0.
     */
    public ComponentFactory(int arity, int group) {
        super(arity);
        this.$group = group;
    }

    /**
     * Apart from case 14, which returns whatever HostInfoFactory.create gives, each case
     * constructs a new object per call. Keeping a single instance is up to the caller, such as the
     * lazy in PushSdkGlobals.
     */
    @Override
    public final Object invoke() {
        switch (this.$group) {
            // Assembles the client core from a chat wrapper, a provider over the remote
            // repository, a registration worker, a token service, and the shared token provider,
            // consent store and client registry.
            case 0: {
                ChatContext chatContext = ServiceLocator.getChatContext();
                LogHub hub = LogHolder.hub;
                // Uses the logger PushSdkGlobals fixed when that class was loaded, not the logger
                // in the current config.
                LogHub log = PushSdkGlobals.logger;
                ChatWrapper chatWrapper = new ChatWrapper(chatContext, log);
                RemoteRepository remoteRepository = (RemoteRepository) ServiceLocator.remoteRepository.getValue();
                DelegatingProvider remoteProvider = new DelegatingProvider(remoteRepository);
                // The registration handler is built in layers: this DispatchConfig is wrapped in
                // one h0_2, and that in a second h0_2, which becomes the worker's handler below.
                DispatchConfig registerDispatch = new DispatchConfig(1, null, 7);
                h0_2 registerAction = new h0_2(17, registerDispatch);
                h0_2 registerHandler = new h0_2(11, registerAction);
                TopicsRepository topicsRepository = (TopicsRepository) ServiceLocator.topicsRepository.getValue();
                int defaultTimeout = DefaultTimeouts.value;
                // Registration retries follow whatever policy BackoffPolicyFactory returns,
                // applied through a RetryInterceptor on the worker.
                BackoffPolicy backoffPolicy = BackoffPolicyFactory.create();
                RetryInterceptor retryInterceptor = new RetryInterceptor(backoffPolicy);
                LogHub tagSource = LogHolder.hub;
                // AppWorker is filled through its fields after construction. All four assignments
                // complete before the worker reaches PushClientCore; dropping one would hand over
                // a partly filled worker.
                AppWorker registerWorker = new AppWorker();
                registerWorker.handler = registerHandler;
                registerWorker.interceptor = retryInterceptor;
                registerWorker.repository = topicsRepository;
                // The tag labels this worker's log output separately from the untagged hub.
                registerWorker.logger = tagSource.tag("RegisterPushTokenUseCase");
                PushTokenRepository pushTokenRepository = (PushTokenRepository) ServiceLocator.pushTokenRepository.getValue();
                PushStorage pushStorage = (PushStorage) ServiceLocator.pushStorage.getValue();
                // Pairs the push token repository with push storage, the same PushStorage holder
                // that cases 12 and 27 read.
                AppService tokenService = new AppService(pushTokenRepository, pushStorage);
                TokenProvider tokenProvider = ServiceLocator.getTokenProvider();
                ConsentStore consentStore = (ConsentStore) ServiceLocator.consentStore.getValue();
                ClientRegistry clientRegistry = (ClientRegistry) ServiceLocator.clientRegistry.getValue();
                // The core gets its own DispatchConfig, which differs from the registration one
                // only in its last argument.
                DispatchConfig coreDispatch = new DispatchConfig(1, null, 3);
                return new PushClientCore(coreDispatch, chatContext, chatWrapper, remoteProvider, registerWorker,
                        tokenService, tokenProvider, consentStore, clientRegistry);
            }
            // General HTTP client built on the shared JSON request config from
            // ProviderHolder.requestConfig, not a copy made here.
            case 1: {
                HttpRequestConfig httpRequestConfig = (HttpRequestConfig) ProviderHolder.requestConfig.getValue();
                IxnorelConfig ixnorelConfig = ConfigModule.config;
                // Reads the config field directly, so a null config gives a default SdkLogger here
                // instead of an exception.
                SdkLogger sdkLogger = ixnorelConfig != null ? ixnorelConfig.logger : new SdkLogger("IxnorelClientSdk", 1);
                Context applicationContext = ConfigModule.getConfig().application.getApplicationContext();
                DeviceStore deviceStore = (DeviceStore) ServiceLocator.deviceStore.getValue();
                return new HttpClient(httpRequestConfig, applicationContext, deviceStore, sdkLogger, 219);
            }
            // Request settings: the SDK version string, the host app's package name, and a JSON
            // content type. Case 3 builds the same values with a form-encoded content type.
            case 2: {
                Context applicationContext = ConfigModule.getConfig().application.getApplicationContext();
                String packageName = applicationContext.getPackageName();
                return new HttpRequestConfig("client_sdk/7.5.0", packageName, "application/json; charset=utf-8");
            }
            // Form-encoded HTTP client. It creates its own request config instead of using the
            // shared one, so edits to case 2 do not reach it.
            case 3: {
                Context applicationContext = ConfigModule.getConfig().application.getApplicationContext();
                String packageName = applicationContext.getPackageName();
                HttpRequestConfig httpRequestConfig = new HttpRequestConfig("client_sdk/7.5.0", packageName,
                        "application/x-www-form-urlencoded; charset=utf-8");
                IxnorelConfig ixnorelConfig = ConfigModule.config;
                SdkLogger sdkLogger = ixnorelConfig != null ? ixnorelConfig.logger : new SdkLogger("IxnorelClientSdk", 1);
                Context clientContext = ConfigModule.getConfig().application.getApplicationContext();
                DeviceStore deviceStore = (DeviceStore) ServiceLocator.deviceStore.getValue();
                return new HttpClient(httpRequestConfig, clientContext, deviceStore, sdkLogger, 91);
            }
            // Metrics state comes from the MetricsDatabase companion for the application context.
            // The reporter also receives the push handler, consent store and feature flag store.
            case 4: {
                Context applicationContext = ConfigModule.getConfig().application.getApplicationContext();
                MetricsState metricsState =
                        (MetricsState) MetricsDatabase.Companion.get(applicationContext).metricsState.getValue();
                PushHandler pushHandler = (PushHandler) ServiceLocator.pushHandler.getValue();
                FeatureFlagStore featureFlagStore = (FeatureFlagStore) ServiceLocator.featureFlagStore.getValue();
                ConsentStore consentStore = (ConsentStore) ServiceLocator.consentStore.getValue();
                return new MetricsReporter(metricsState, pushHandler, consentStore, featureFlagStore);
            }
            // Wraps the Application itself, not its context, in a DelegatingProvider for the push
            // adapter.
            case 5: {
                LogHub logger = ServiceLocator.logger;
                Application application = ConfigModule.getConfig().application;
                DelegatingProvider applicationProvider = new DelegatingProvider(5, application);
                return new PushAdapter(applicationProvider);
            }
            // Client registry: a package-manager provider, a value mapper, stored credentials, an
            // endpoint service, a discovery action, a dispatch config and the token provider.
            case 6: {
                LogHub logger = ServiceLocator.logger;
                Context applicationContext = ConfigModule.getConfig().application.getApplicationContext();
                PackageManager packageManager = applicationContext.getPackageManager();
                DelegatingProvider packageProvider = new DelegatingProvider(6, packageManager);
                ValueMapper valueMapper = new ValueMapper(3);
                Context appIdContext = ConfigModule.getConfig().application.getApplicationContext();
                PreferenceDelegate appIdPref = ConfigKeys.appIdPref;
                KProperty[] properties = ConfigKeys.PROPERTIES;
                // Each preference delegate is read with its own KProperty slot from
                // ConfigKeys.PROPERTIES: 7 for the app id and 8 for the secret. Both holders are
                // then joined into one DualStorage.
                PreferenceHolder appIdHolder = (PreferenceHolder) appIdPref.getValue(appIdContext, properties[7]);
                Context secretContext = ConfigModule.getConfig().application.getApplicationContext();
                PreferenceHolder secretHolder = (PreferenceHolder) ConfigKeys.secretPref.getValue(secretContext, properties[8]);
                DualStorage credentials = new DualStorage(appIdHolder, secretHolder);
                HttpClient httpClient = (HttpClient) ProviderHolder.httpClient.getValue();
                FallbackConfig configuredHostInfo = ConfigModule.getConfig().hostInfoProvider;
                // Uses the host info provider from the config when one is set, otherwise a
                // FallbackConfig created here.
                FallbackConfig fallbackConfig = configuredHostInfo == null ? new FallbackConfig(18) : configuredHostInfo;
                // The endpoint service pairs the shared HTTP client with that host info source.
                AppService endpointService = new AppService(httpClient, fallbackConfig);
                Context discoveryContext = ConfigModule.getConfig().application.getApplicationContext();
                ComponentDiscovery componentDiscovery = new ComponentDiscovery(discoveryContext, 2);
                // ComponentDiscovery is built with argument 2 here. Cases 7, 8 and 22 pass the
                // byte 0 instead.
                h0_2 discoveryAction = new h0_2(15, componentDiscovery);
                DispatchConfig dispatchConfig = new DispatchConfig(1, null, 4);
                TokenProvider tokenProvider = ServiceLocator.getTokenProvider();
                return new ClientRegistry(packageProvider, valueMapper, credentials, endpointService, discoveryAction,
                        dispatchConfig, tokenProvider);
            }
            // Push handler keyed by the configured sdkType, with the config store, discovery, host
            // info and feature flags.
            case 7: {
                LogHub logger = ServiceLocator.logger;
                String sdkType = ConfigModule.getConfig().sdkType;
                TopicKey topicKey = new TopicKey(sdkType, 0);
                ConfigStore configStore = ServiceLocator.getConfigStore();
                Context applicationContext = ConfigModule.getConfig().application.getApplicationContext();
                ComponentDiscovery componentDiscovery = new ComponentDiscovery(applicationContext, (byte) 0);
                HostInfoRepository hostInfoRepository = (HostInfoRepository) ServiceLocator.hostInfoRepository.getValue();
                FeatureFlagStore featureFlagStore = (FeatureFlagStore) ServiceLocator.featureFlagStore.getValue();
                return new PushHandler(topicKey, configStore, componentDiscovery, hostInfoRepository, featureFlagStore);
            }
            case 8: {
                LogHub logger = ServiceLocator.logger;
                Context applicationContext = ConfigModule.getConfig().application.getApplicationContext();
                ComponentDiscovery componentDiscovery = new ComponentDiscovery(applicationContext, (byte) 0);
                // Device ids are derived only from component discovery over the application
                // context.
                return new DeviceIdRepository(componentDiscovery);
            }
            case 9: {
                // Token store backed by the client id preference, read with PROPERTIES[0].
                Context applicationContext = ConfigModule.getConfig().application.getApplicationContext();
                PreferenceHolder clientIdHolder =
                        (PreferenceHolder) ConfigKeys.clientIdPref.getValue(applicationContext, ConfigKeys.PROPERTIES[0]);
                return new TokenStore(clientIdHolder);
            }
            case 10: {
                // Needs only the config store; this case does not touch ConfigModule.
                ConfigStore configStore = ServiceLocator.getConfigStore();
                return new RemoteRepository(configStore);
            }
            case 11: {
                LogHub logger = ServiceLocator.logger;
                Context applicationContext = ConfigModule.getConfig().application.getApplicationContext();
                // Registration state lives in the token preference, read with PROPERTIES[1] and
                // wrapped in an h0_2 for the use case.
                PreferenceHolder tokenHolder =
                        (PreferenceHolder) ConfigKeys.tokenPref.getValue(applicationContext, ConfigKeys.PROPERTIES[1]);
                h0_2 tokenAction = new h0_2(tokenHolder);
                return new RegistrationUseCase(tokenAction);
            }
            case 12: {
                Object provider = PushTokenRepository.provider;
                LogHub logger = ServiceLocator.logger;
                Context applicationContext = ConfigModule.getConfig().application.getApplicationContext();
                // Binds the application context for the push token repository. Push ids and device
                // keys come from the shared PushStorage.
                ContextBinder contextBinder = new ContextBinder(applicationContext, 13);
                PushStorage pushStorage = (PushStorage) ServiceLocator.pushStorage.getValue();
                return new PushTokenRepository(contextBinder, pushStorage);
            }
            // Prefers a real crash reporter loaded by reflection and falls back to a stub when any
            // step fails.
            case 13: {
                DefaultCallbacks callbacks = new DefaultCallbacks();
                Context applicationContext = ConfigModule.getConfig().application.getApplicationContext();
                LogHub logger = ServiceLocator.logger;
                IssueKeyBlackListRepository blackListRepository =
                        (IssueKeyBlackListRepository) ServiceLocator.issueKeyBlackListRepository.getValue();
                try {
                    // Builds the tracer through the first public constructor, passing the
                    // application context and a fixed package-name string. ArraysKt.first throws
                    // NoSuchElementException if there is no public constructor.
                    Constructor<?>[] constructors = TracerLite.class.getConstructors();
                    Object tracerLite = ((Constructor<?>) ArraysKt.first(constructors))
                            .newInstance(applicationContext, "ru.rustore.sdk.pushclient");
                    // Reads a static field of TracerCrashReportLite inside the try, so a failure
                    // to load that class is caught below.
                    int loaded = TracerCrashReportLite.a;
                    Constructor<?>[] reporterConstructors = TracerCrashReportLite.class.getConstructors();
                    // The crash report object is built from the tracer instance through its
                    // class's first public constructor.
                    Object crashReport = ((Constructor<?>) ArraysKt.first(reporterConstructors)).newInstance(tracerLite);
                    Method[] methods = TracerCrashReportLite.class.getMethods();
                    // Takes the first public method named report with exactly two parameters.
                    // Class.getMethods returns methods in no particular order, so if several
                    // matched, which one is chosen is not fixed.
                    for (Method method : methods) {
                        if ("report".equals(method.getName()) && method.getParameterTypes().length == 2) {
                            logger.info("Using real crash reporter");
                            // ReportMethod binds the callbacks, the found method and its receiver;
                            // the issue-key blacklist repository goes to the reporter with it.
                            ReportMethod reportMethod = new ReportMethod(callbacks, method, crashReport);
                            return new CrashReporter(reportMethod, blackListRepository);
                        }
                    }
                    // Reached only when no method matched. Throwing here sends control to the stub
                    // branch, just as a constructor failure would.
                    throw new NoSuchElementException("Array contains no element matching the predicate.");
                } catch (Throwable e) {
                    logger.info("Using stub crash reporter");
                    return new StubCrashReporter(0);
                }
            }
            case 14: {
                // Delegates to the HostInfoFactory singleton, passing the application context and
                // the shared logger.
                HostInfoFactory hostInfoFactory = HostInfoFactory.INSTANCE;
                Context applicationContext = ConfigModule.getConfig().application.getApplicationContext();
                return hostInfoFactory.create(applicationContext, ServiceLocator.logger);
            }
            case 15:
                // Has no dependencies, so this case neither reads the config nor touches
                // ServiceLocator.
                return new TokenProviderImpl();
            case 16: {
                FeatureFlagStore featureFlagStore = (FeatureFlagStore) ServiceLocator.featureFlagStore.getValue();
                Context applicationContext = ConfigModule.getConfig().application.getApplicationContext();
                // External-apps configuration is an AppWorker over the application context under a
                // fixed name.
                AppWorker externalAppsConfig = new AppWorker(applicationContext, "ixnorel_client_external_apps_config");
                return new ExternalAppsRepository(featureFlagStore, externalAppsConfig);
            }
            case 17: {
                Context applicationContext = ConfigModule.getConfig().application.getApplicationContext();
                DeviceStore deviceStore = (DeviceStore) ServiceLocator.deviceStore.getValue();
                // The feature flag store uses ProviderHolder.httpClientAlt, not the httpClient
                // that cases 6 and 27 share.
                HttpClient httpClient = (HttpClient) ProviderHolder.httpClientAlt.getValue();
                IssueKeyBlackListRepository issueKeyBlackListRepository =
                        (IssueKeyBlackListRepository) ServiceLocator.issueKeyBlackListRepository.getValue();
                HostInfoRepository hostInfoRepository = (HostInfoRepository) ServiceLocator.hostInfoRepository.getValue();
                return new FeatureFlagStore(applicationContext, httpClient, deviceStore, issueKeyBlackListRepository,
                        hostInfoRepository);
            }
            case 18: {
                LogHub logger = ServiceLocator.logger;
                // The result is discarded; the call only makes this case fail with
                // IllegalStateException when the config is unset.
                ConfigModule.getConfig();
                Context applicationContext = ConfigModule.getConfig().application.getApplicationContext();
                String projectId = ConfigModule.getConfig().projectId;
                // The topics storage binding is scoped to the configured projectId.
                ContextBinder contextBinder = new ContextBinder(applicationContext, projectId);
                // Reads and writes get separate DispatchConfigs that differ only in their last
                // argument. Both go to TopicsStorage with the feature flag store.
                DispatchConfig readDispatch = new DispatchConfig(1, null, 5);
                DispatchConfig writeDispatch = new DispatchConfig(1, null, 6);
                FeatureFlagStore featureFlagStore = (FeatureFlagStore) ServiceLocator.featureFlagStore.getValue();
                TopicsStorage topicsStorage = new TopicsStorage(contextBinder, readDispatch, writeDispatch, featureFlagStore);
                return new TopicsRepository(topicsStorage);
            }
            case 19: {
                Context applicationContext = ConfigModule.getConfig().application.getApplicationContext();
                return new IssueKeyBlackListRepository(applicationContext);
            }
            case 20: {
                LogHub logger = ServiceLocator.logger;
                Context applicationContext = ConfigModule.getConfig().application.getApplicationContext();
                // Subscription state is kept in the topics preference, read with PROPERTIES[2] and
                // adapted by TopicAdapter.
                PreferenceHolder topicsHolder =
                        (PreferenceHolder) ConfigKeys.topicsPref.getValue(applicationContext, ConfigKeys.PROPERTIES[2]);
                TopicAdapter topicAdapter = new TopicAdapter(topicsHolder);
                return new SubscriptionUseCase(topicAdapter);
            }
            case 21: {
                Context applicationContext = ConfigModule.getConfig().application.getApplicationContext();
                return new ResourceProvider(applicationContext);
            }
            case 22: {
                LogHub logger = ServiceLocator.logger;
                Context applicationContext = ConfigModule.getConfig().application.getApplicationContext();
                PackageManager packageManager = applicationContext.getPackageManager();
                // Same package-manager provider as case 6, paired here with discovery built from
                // the byte 0.
                DelegatingProvider packageProvider = new DelegatingProvider(6, packageManager);
                Context discoveryContext = ConfigModule.getConfig().application.getApplicationContext();
                ComponentDiscovery componentDiscovery = new ComponentDiscovery(discoveryContext, (byte) 0);
                return new DeviceProfile(packageProvider, componentDiscovery);
            }
            case 23: {
                Context applicationContext = ConfigModule.getConfig().application.getApplicationContext();
                PreferenceDelegate pushIdPref = ConfigKeys.pushIdPref;
                KProperty[] properties = ConfigKeys.PROPERTIES;
                // Push id and device key preferences use PROPERTIES[4] and [5]; PushStorage holds
                // both.
                PreferenceHolder pushIdHolder = (PreferenceHolder) pushIdPref.getValue(applicationContext, properties[4]);
                Context deviceKeyContext = ConfigModule.getConfig().application.getApplicationContext();
                PreferenceHolder deviceKeyHolder =
                        (PreferenceHolder) ConfigKeys.deviceKeyPref.getValue(deviceKeyContext, properties[5]);
                return new PushStorage(pushIdHolder, deviceKeyHolder);
            }
            case 24: {
                LogHub logger = ServiceLocator.logger;
                String sdkType = ConfigModule.getConfig().sdkType;
                // Same TopicKey construction as case 7, so both components are keyed by the same
                // sdkType.
                TopicKey topicKey = new TopicKey(sdkType, 0);
                return new FeatureRepository(topicKey);
            }
            case 25: {
                LogHub logger = ServiceLocator.logger;
                EventRepository eventRepository = new EventRepository();
                // Registers the new repository with the logger hub before returning it, so the hub
                // and callers hold the same instance.
                logger.register(eventRepository);
                return eventRepository;
            }
            case 26:
                return new ConsentStore();
            case 27: {
                HttpClient httpClient = (HttpClient) ProviderHolder.httpClient.getValue();
                // As in case 18, this call only ensures the config is set; the value is not used.
                ConfigModule.getConfig();
                // Runs the topic repository's work on the kotlinx.coroutines IO dispatcher.
                CoroutineDispatcher dispatcher = Dispatchers.getIO();
                PushStorage pushStorage = (PushStorage) ServiceLocator.pushStorage.getValue();
                LogHub logger = ServiceLocator.logger;
                TopicRepository topicRepository =
                        new TopicRepository(httpClient, dispatcher, pushStorage, logger.tag("TopicRepo"));
                return topicRepository;
            }
            case 28: {
                // Wraps the shared topics repository from ServiceLocator rather than creating one.
                TopicsRepository topicsRepository = (TopicsRepository) ServiceLocator.topicsRepository.getValue();
                return new TopicSubscriptions(topicsRepository);
            }
            // Handles group 29 and any other number without a case, building the same kind of
            // object as case 28.
            default: {
                TopicsRepository topicsRepository = (TopicsRepository) ServiceLocator.topicsRepository.getValue();
                return new TopicSubscriptions(topicsRepository);
            }
        }
    }
}
