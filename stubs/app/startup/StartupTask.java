// Stand-in for the push SDK's start-up step (app.startup.StartupTask, BackgroundTask kind 7).
package app.startup;

import kotlin.coroutines.Continuation;

public interface StartupTask {
    Object run(Continuation<?> continuation);
}
