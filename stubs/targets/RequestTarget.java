// Stand-in for Coil's view target (coil.target.ViewTarget) as the lifecycle observer that app/update/UpdateCheckTask.java
// kind 1 removes from the request's lifecycle.
package targets;

import androidx.lifecycle.LifecycleObserver;

public interface RequestTarget extends LifecycleObserver {
}
