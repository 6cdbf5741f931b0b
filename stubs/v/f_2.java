// Stand-in for a library-internal record sorted by the merged comparator
// app.partner.KindComparator kind 9 (by its int c); its library is not pinned down.
package v;

public final class f_2 {
    public int c;
}
