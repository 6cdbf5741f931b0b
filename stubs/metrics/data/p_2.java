// Stand-in for the RuStore metrics SDK's events repository state (not served) as app.datastore.CompositeTask case 9
// reads it: whether sending has started (a), the event store (c), the context holder (d) and a helper (f).
package metrics.data;

public final class p_2 {
    public boolean a;
    public final Object c;
    public final Object d;
    public final Object f;

    public p_2(Object c, Object d, Object f) {
        this.c = c;
        this.d = d;
        this.f = f;
    }
}
