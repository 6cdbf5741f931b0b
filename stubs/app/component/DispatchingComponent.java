// Stand-in for the push SDK's component that runs a step on its own dispatcher (app.component.DispatchingComponent,
// target of BackgroundTask kind 4); nothing in the app builds that task and the SDK is not served.
package app.component;

import kotlin.coroutines.CoroutineContext;

public interface DispatchingComponent {
    CoroutineContext getContext();
}
