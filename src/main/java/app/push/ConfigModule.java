/*
 * Holds the process-wide SDK configuration in a volatile field; getConfig() throws
 * IllegalStateException until that field is set.
 */
package app.push;

import app.ixnorel.IxnorelConfig;

public final class ConfigModule {

    public static volatile IxnorelConfig config;

    public static final ConfigModule INSTANCE = new ConfigModule();

    public static IxnorelConfig getConfig() {
        IxnorelConfig value = config;
        if (value == null) {
            throw new IllegalStateException("ConfigModule.init() must be called before accessing its members");
        }
        return value;
    }
}
