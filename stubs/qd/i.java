// Stand-in for a part of the RuStore/VK push SDK (not served) that androidx/lifecycle/l0.kt kind 6 uses: the "delete messages" call of the push service: its logger g, its host validator a,
// and a(task) that runs the call on the push service.
package qd;

import di.NotServed;
import kotlin.coroutines.Continuation;

public final class i {
    public final y7.c_2 g;
    public final HostValidator a;

    public i(y7.c_2 g, HostValidator a) {
        this.g = g;
        this.a = a;
    }

    public static Object a(i task, Continuation<Object> continuation) {
        throw NotServed.error("push service onDeleteMessages");
    }

    /** Checks that the calling host may use the push service; l gives a Result. */
    public interface HostValidator {
        Object l(q8.a_2 host, Continuation<Object> continuation);
    }
}
