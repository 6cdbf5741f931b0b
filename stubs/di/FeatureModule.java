// Stand-in for the push SDK's feature module (di.FeatureModule in app/ixnorel/ComponentFactory.java and
// ServiceFactory.java).
package di;

import core.Logger;
import logging.SdkLogger;

public final class FeatureModule {
    public static final Logger logger = new SdkLogger("IxnorelClientSdk", 1).forTag("Feature");

    private FeatureModule() {
    }
}
