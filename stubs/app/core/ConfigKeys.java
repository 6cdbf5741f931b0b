// Stand-in for the push SDK's configuration that BackgroundTask kind 5 refreshes (app.core.ConfigKeys); nothing in the
// app builds that task and the SDK is not served.
package app.core;

import kotlin.coroutines.Continuation;

public interface ConfigKeys {
    Object refresh(Continuation<?> continuation);
}
