// Stand-in for the push SDK's watcher of the app's foreground state (app.client.AppStateWatcher, BackgroundTask kind 7).
package app.client;

import android.app.Application;
import kotlin.coroutines.Continuation;

public interface AppStateWatcher {
    Object watch(Application application, ClientCallback callback, ClientSuspendBlock block, Continuation<?> continuation);
}
