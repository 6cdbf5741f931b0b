// Stand-in for the push SDK's service locator (app.push.ServiceLocator in app/push/ComponentFactory.java): the
// logger, the token provider, and the SDK's repositories, which need its servers and are not served (each fails when
// first asked for). getChatContext is generic because its type is a class of another area.
package app.push;

import auth.TokenProvider;
import auth.TokenProviderImpl;
import di.NotServed;
import kotlin.Lazy;
import logs.LogHub;
import settings.ConfigStore;

public final class ServiceLocator {
    public static final LogHub logger = LogHolder.hub;
    public static final Lazy<Object> remoteRepository = NotServed.lazy("ServiceLocator.remoteRepository");
    public static final Lazy<Object> topicsRepository = NotServed.lazy("ServiceLocator.topicsRepository");
    public static final Lazy<Object> pushTokenRepository = NotServed.lazy("ServiceLocator.pushTokenRepository");
    public static final Lazy<Object> pushStorage = NotServed.lazy("ServiceLocator.pushStorage");
    public static final Lazy<Object> consentStore = NotServed.lazy("ServiceLocator.consentStore");
    public static final Lazy<Object> clientRegistry = NotServed.lazy("ServiceLocator.clientRegistry");
    public static final Lazy<Object> deviceStore = NotServed.lazy("ServiceLocator.deviceStore");
    public static final Lazy<Object> pushHandler = NotServed.lazy("ServiceLocator.pushHandler");
    public static final Lazy<Object> featureFlagStore = NotServed.lazy("ServiceLocator.featureFlagStore");
    public static final Lazy<Object> hostInfoRepository = NotServed.lazy("ServiceLocator.hostInfoRepository");
    public static final Lazy<Object> issueKeyBlackListRepository = NotServed.lazy("ServiceLocator.issueKeyBlackListRepository");
    private static final TokenProvider tokenProvider = new TokenProviderImpl();

    private ServiceLocator() {
    }

    public static TokenProvider getTokenProvider() {
        return tokenProvider;
    }

    public static ConfigStore getConfigStore() {
        throw NotServed.error("ServiceLocator.getConfigStore");
    }

    public static <T> T getChatContext() {
        throw NotServed.error("ServiceLocator.getChatContext");
    }
}
