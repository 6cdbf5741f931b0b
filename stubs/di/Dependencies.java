// Stand-in for the push SDK's dependency holder (di.Dependencies in app/ixnorel/ComponentFactory.java and
// ServiceFactory.java). Its parts are the SDK's repositories and server clients, which are not served: each fails
// when first asked for.
package di;

import analytics.AnalyticsSender;
import client.ApiClient;
import kotlin.Lazy;

public final class Dependencies {
    public static final Lazy<Object> keyValueStore = NotServed.lazy("keyValueStore");
    public static final Lazy<Object> configRepository = NotServed.lazy("configRepository");
    public static final Lazy<Object> providerSource = NotServed.lazy("providerSource");
    public static final Lazy<Object> packageSource = NotServed.lazy("packageSource");
    public static final Lazy<Object> packagesRepository = NotServed.lazy("packagesRepository");
    public static final Lazy<Object> settingsStore = NotServed.lazy("settingsStore");
    public static final Lazy<Object> featureRepository = NotServed.lazy("featureRepository");
    public static final Lazy<Object> pushStorage = NotServed.lazy("pushStorage");
    public static final Lazy<Object> authSource = NotServed.lazy("authSource");
    public static final Lazy<Object> appInfoSource = NotServed.lazy("appInfoSource");
    public static final Lazy<Object> tokenRepository = NotServed.lazy("tokenRepository");
    public static final Lazy<Object> eventRepository = NotServed.lazy("eventRepository");
    public static final Lazy<Object> authRepository = NotServed.lazy("authRepository");
    public static final Lazy<Object> subscriptionRepository = NotServed.lazy("subscriptionRepository");
    public static final Lazy<Object> topicRepository = NotServed.lazy("topicRepository");

    private Dependencies() {
    }

    public static AnalyticsSender analyticsSender() {
        throw NotServed.error("analyticsSender");
    }

    public static ApiClient apiClient() {
        throw NotServed.error("apiClient");
    }
}
