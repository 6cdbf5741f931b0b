// Stand-in for the push SDK's remote configuration loader (app.settings.ConfigLoader, BackgroundTask kind 7).
package app.settings;

import kotlin.coroutines.Continuation;

public interface ConfigLoader {
    Object load(Continuation<?> continuation);
}
