// Stand-in for Coil's ViewTargetRequestDelegate (coil.request), whose fields are private: a view request's job, the
// lifecycle it observes and its target, as app/update/UpdateCheckTask.java kind 1 disposes them.
package imaging;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import kotlinx.coroutines.Job;
import targets.RequestTarget;

public final class RequestDelegate implements DefaultLifecycleObserver {
    public final Job job;
    public final Lifecycle lifecycle;
    public final RequestTarget target;

    public RequestDelegate(Job job, Lifecycle lifecycle, RequestTarget target) {
        this.job = job;
        this.lifecycle = lifecycle;
        this.target = target;
    }
}
