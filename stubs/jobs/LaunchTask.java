// Stand-in for the push SDK's background jobs (jobs.LaunchTask in app/ixnorel/ServiceFactory.java): id 14 would watch
// installed push hosts for the package monitor, id 13 would send package reports for the report scheduler. Neither
// has anything to do without the push service's servers, so each job ends at once.
package jobs;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LaunchTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final int id;

    /** The middle argument is the SDK lambda's completion slot, which its callers leave null. */
    public LaunchTask(Object owner, Continuation<?> completion, int id) {
        this.id = id;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
