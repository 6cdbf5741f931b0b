// Stand-in for the RuStore metrics SDK's event store layers (not served): each wraps the one below (a) with a helper
// (b); the innermost holds the database access.
package nc;

public final class g_2 {
    public final Object a;
    public final Object b;

    public g_2(Object a, Object b) {
        this.a = a;
        this.b = b;
    }
}
