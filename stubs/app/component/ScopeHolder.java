// Stand-in for a part of the RuStore/VK push SDK (not served) that androidx/lifecycle/l0.kt kind 5 and app/pushtoken/BackgroundTask.kt uses: the scope of the SDK (scope), its device id
// source (a) and its logger (c).
package app.component;

import kotlinx.coroutines.CoroutineScope;

public final class ScopeHolder {
    public final CoroutineScope scope;
    public final DeviceIdSource a;
    public final y7.c_2 c;

    public ScopeHolder(CoroutineScope scope, DeviceIdSource a, y7.c_2 c) {
        this.scope = scope;
        this.a = a;
        this.c = c;
    }
}
