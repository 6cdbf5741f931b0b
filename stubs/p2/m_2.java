// Stand-in for a part of the RuStore/VK push SDK (not served) that androidx/lifecycle/l0.kt kind 11 uses: the push token store: c(token) stores a token (giving a Result), which needs the SDK.
package p2;

import di.NotServed;
import kotlin.coroutines.Continuation;

public final class m_2 {
    public Object c(String token, Continuation<Object> continuation) {
        throw NotServed.error("push SDK token store");
    }
}
