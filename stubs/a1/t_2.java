// Stand-in for an R8-merged class of RuStore metrics SDK lambdas (not served); kind 17 sends the stored metrics
// events, which needs the metrics servers, so it fails with "not served".
package a1;

import di.NotServed;

import kotlin.jvm.functions.Function0;

public final class t_2 implements Function0<Object> {
    public final int kind;

    public t_2(int kind, Object owner) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        throw NotServed.error("RuStore metrics upload (kind " + kind + ")");
    }
}
