// Stand-in for the push SDK's core module (di.CoreModule in app/ixnorel/ComponentFactory.java and
// ServiceFactory.java).
package di;

import core.Logger;
import logging.SdkLogger;

public final class CoreModule {
    public static final Logger logger = new SdkLogger("IxnorelClientSdk", 1).forTag("Core");

    private CoreModule() {
    }

    public static Object provideDefault() {
        throw NotServed.error("the default push provider");
    }
}
