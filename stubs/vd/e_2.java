// Stand-in for the RuStore SDK's dispatcher holders (not served): lazily made dispatchers.
package vd;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class e_2 {
    public static final Lazy a = LazyKt.lazy(a_2::new);
    public static final Lazy b = LazyKt.lazy(a_2::new);

    private e_2() {
    }
}
