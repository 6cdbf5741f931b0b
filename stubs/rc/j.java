// Stand-in for a part of the RuStore/VK push SDK (not served) that androidx/lifecycle/l0.kt kind 11 uses: the push token refresher: e() refreshes the token, which needs the SDK.
package rc;

import di.NotServed;
import kotlin.coroutines.Continuation;

public final class j {
    public Object e(Continuation<Object> continuation) {
        throw NotServed.error("push SDK token refresher");
    }
}
