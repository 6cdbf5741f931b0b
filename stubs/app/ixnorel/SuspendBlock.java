// Stand-in for the push SDK's client setup (app.ixnorel.SuspendBlock in ServiceFactory.java and the Account,
// Repository and Setup continuations): the fields ServiceFactory reads and the setup steps, which need the SDK's
// servers and are not served.
package app.ixnorel;

import core.Logger;
import di.NotServed;
import kotlin.Lazy;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class SuspendBlock {
    public Logger logger;
    public CoroutineScope coroutineScope;
    public Lazy<Object> packageMonitor;
    public Lazy<Object> reportScheduler;

    public static Object loadAccount(SuspendBlock block, Continuation<?> continuation) {
        throw NotServed.error("SuspendBlock.loadAccount");
    }

    public static Object loadRepository(SuspendBlock block, Continuation<?> continuation) {
        throw NotServed.error("SuspendBlock.loadRepository");
    }

    public Object setup(Object state, Continuation<?> continuation) {
        throw NotServed.error("SuspendBlock.setup");
    }
}
