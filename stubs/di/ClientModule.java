// Stand-in for the push SDK's client module (di.ClientModule in app/ixnorel/ComponentFactory.java and
// ServiceFactory.java): its push client talks to the push service stand-in that push.PushInitializer set up.
package di;

import app.ixnorel.PushClient;
import core.Logger;
import kotlin.Lazy;
import kotlin.LazyKt;
import logging.SdkLogger;
import push.PushScopes;

public final class ClientModule {
    public static final Logger logger = new SdkLogger("IxnorelClientSdk", 1).forTag("Client");
    public static final Lazy<PushClient> pushClient = LazyKt.lazy(() -> new PushClient(PushScopes.INSTANCE.getClient()));

    private ClientModule() {
    }
}
