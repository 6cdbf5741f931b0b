// Stand-in for a library-internal record sorted by the merged comparator
// app.partner.KindComparator kind 6 (by its value a); its library is not pinned down.
package ob;

public final class g_2 {
    public Comparable a;
}
