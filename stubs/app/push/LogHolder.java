// Stand-in for the push SDK's shared logger (app.push.LogHolder.hub in app/push/ComponentFactory.java): the
// configured logger, else the SDK's default one, as app/push/PushSdkGlobals.java picks it.
package app.push;

import logging.SdkLogger;
import logs.LogHub;

public final class LogHolder {
    public static final LogHub hub = ConfigModule.config != null ? ConfigModule.config.logger : new SdkLogger("IxnorelClientSdk", 1);

    private LogHolder() {
    }
}
