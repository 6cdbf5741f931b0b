// Stand-in for the RuStore metrics SDK's component (not served) as app.datastore.CompositeTask case 8 reads it: its
// event store (c), lazily made database access (f) and settings (g).
package nc;

import kotlin.Lazy;

public final class a_2 {
    public final g_2 c;
    public final Lazy f;
    public final Object g;

    public a_2(g_2 c, Lazy f, Object g) {
        this.c = c;
        this.f = f;
        this.g = g;
    }
}
