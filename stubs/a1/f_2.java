// Stand-in for a part of the RuStore/VK push SDK (not served) that androidx/lifecycle/l0.kt kind 5 uses: the lookup of the device id (kind 4), which needs the SDK.
package a1;

import di.NotServed;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class f_2 implements Function2<Object, Continuation<? super Object>, Object> {
    public final int kind;

    public f_2(Object source, Continuation<?> completion, int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Object> continuation) {
        throw NotServed.error("push SDK device id (kind " + kind + ")");
    }
}
