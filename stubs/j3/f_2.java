// Stand-in for a part of the RuStore/VK push SDK (not served) that androidx/lifecycle/l0.kt kind 5 uses: the collector of the device id events (kind 3), which needs the SDK.
package j3;

import di.NotServed;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class f_2 implements FlowCollector<Object> {
    public final int kind;

    public f_2(int kind, Object service) {
        this.kind = kind;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        throw NotServed.error("push SDK device id events (kind " + kind + ")");
    }
}
