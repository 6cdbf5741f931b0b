// Stand-in for a part of the RuStore/VK push SDK (not served) that androidx/lifecycle/l0.kt kind 5 uses: the device id source (its context d and its event flow i_2).
package app.component;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.Flow;

public final class DeviceIdSource {
    public final CoroutineContext d;
    public final Flow<Object> i_2;

    public DeviceIdSource(CoroutineContext d, Flow<Object> i_2) {
        this.d = d;
        this.i_2 = i_2;
    }
}
