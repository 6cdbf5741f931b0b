// Stand-in for a part of the RuStore/VK push SDK (not served) that androidx/lifecycle/l0.kt kind 10 uses: the remote config built from a builder (j: the default refresh interval in minutes,
// which the interval the push service gives replaces).
package i9;

import java.util.List;

public final class f_2 {
    public static final int j = 0;
    public final List<Object> b;
    public final Object c;
    public final o_2 f;
    public final Object g;
    public final Object h;
    public final Object i;

    public f_2(e_2 builder) {
        this.b = builder.b;
        this.c = builder.c;
        this.f = builder.f;
        this.g = builder.g;
        this.h = builder.h;
        this.i = builder.j;
    }
}
