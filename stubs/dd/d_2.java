// Stand-in for a part of the RuStore/VK push SDK (not served) that androidx/lifecycle/l0.kt kind 10 uses: the job started once the remote config is set up.
package dd;

import di.NotServed;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class d_2 implements Function2<Object, Continuation<? super Object>, Object> {
    public d_2(Object service, Continuation<?> completion, int kind) {
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Object> continuation) {
        throw NotServed.error("push SDK remote config job");
    }
}
