// Stand-in for the push SDK's holder of its coroutine scope (app.component.ScopeHolder, read by BackgroundTask kind 7).
package app.component;

import kotlinx.coroutines.CoroutineScope;

public interface ScopeHolder {
    CoroutineScope getScope();
}
