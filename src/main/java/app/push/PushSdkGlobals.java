package app.push;

import app.compat.StateHolderFactory;
import app.ixnorel.IxnorelConfig;
import logs.LogHub;
import sdklog.SdkLogger;

public abstract class PushSdkGlobals {
    /**
     * Set once at class initialization. If the config is not set at that moment, the default
     * logger stays for the life of the class.
     */
    public static final LogHub logger;

    public static final s9.h_2 lazyComponent;

    static {
        IxnorelConfig config = ConfigModule.config;
        logger = config != null ? config.logger : new SdkLogger("IxnorelClientSdk", 1);
        lazyComponent = StateHolderFactory.createHolder(ComponentFactory.CLIENT_CORE);
    }
}
