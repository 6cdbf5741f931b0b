// Stand-in for the push SDK's queued task (app.task.PendingTask, target of BackgroundTask kind 9); nothing in the app
// builds that task and the SDK is not served.
package app.task;

import kotlin.coroutines.Continuation;

public interface PendingTask {
    Object execute(Continuation<?> continuation);
}
