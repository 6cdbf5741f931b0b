// Stand-in for RecyclerView's package-private GapWorker.Task (prefetch task: needed next frame,
// view velocity, distance to the item, the RecyclerView), as sorted by the merged comparator
// app.partner.KindComparator kind 8.
package r1;

import androidx.recyclerview.widget.RecyclerView;

public final class u_2 {
    public boolean a;
    public int b;
    public int c;
    public RecyclerView d;
}
