// Stand-in for the push SDK's public init (push.PushInitializer.init in com/ralrotix/RalroTix.java): binds the client
// to the push service stand-in for this application.
package push;

import android.app.Application;

import logging.SdkLogger;

public final class PushInitializer {
    private PushInitializer() {
    }

    public static void init(Application application, String projectId, SdkLogger logger) {
        PushScopes.INSTANCE.start(new PushServiceHost(application));
        logger.info("push client initialised for project " + projectId);
    }
}
