// Stand-in for a library-internal record sorted by the merged comparator
// app.partner.KindComparator kind 2 (by its boolean c, true first); its library is not pinned down.
package z8;

public final class a_2 {
    public boolean c;
}
