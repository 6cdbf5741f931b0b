// Stand-in for a part of the RuStore/VK push SDK (not served) that androidx/lifecycle/l0.kt kind 10 uses: the push service client whose remote config is set up (context a, request executor
// b, service config c, scope g); a() asks the push service for the refresh interval in hours.
package s8;

import android.content.Context;

import di.NotServed;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class j {
    public static final l7.a_2 i_2 = new l7.a_2();
    public Context a;
    public Object b;
    public Object c;
    public CoroutineScope g;

    public static Object a(j service, Continuation<Object> continuation) {
        throw NotServed.error("push service remote config interval");
    }
}
