/*
 * Once, at class load, fixes a logger from ConfigModule.config (or a default SdkLogger) and a lazy
 * that builds the client core.
 */
package app.push;

import kotlin.Lazy;

import kotlin.LazyKt;
import app.ixnorel.IxnorelConfig;
import logs.LogHub;
import logging.SdkLogger;

public abstract class PushSdkGlobals {
    public static final LogHub logger;

    public static final Lazy lazyComponent;

    static {
        IxnorelConfig config = ConfigModule.config;
        logger = config != null ? config.logger : new SdkLogger("IxnorelClientSdk", 1);
        lazyComponent = LazyKt.lazy(ComponentFactory.CLIENT_CORE);
    }
}
