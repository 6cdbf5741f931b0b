// Stand-in for RecyclerView's package-private DiffUtil.Diagonal (its x), as sorted by the merged
// comparator app.partner.KindComparator kind 7.
package r1;

public final class n_2 {
    public int a;
}
