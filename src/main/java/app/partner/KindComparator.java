/*
 * Orders values by one of eleven rules picked by the kind given at construction. compare casts
 * both arguments to the type that kind expects, so a comparator may only be used on values of that
 * type, or it throws ClassCastException. Branches that use compareValues place null before
 * non-null.
 */
package app.partner;

import android.content.pm.PackageInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.ViewCompat;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;
import java.util.WeakHashMap;

import app.cycle.Milestone;
import app.cycle.PeriodRecord;


import r1.n_2;
import r1.u_2;

public final class KindComparator implements Comparator {
    public final int kind;

    public KindComparator(int i) {
        this.kind = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int i = this.kind;
        if (i == 0) {
            return ComparisonsKt.compareValues(((Milestone) obj).date, ((Milestone) obj2).date);
        }
        if (i == 1) {
            View view = (View) obj;
            View view2 = (View) obj2;
            float depth = ViewCompat.getZ(view);
            float depth2 = ViewCompat.getZ(view2);
            // A higher Z sorts first, so the most raised view comes first; equal depths, or a NaN
            // on either side, give 0.
            if (depth > depth2) {
                return -1;
            }
            return depth < depth2 ? 1 : 0;
        }
        if (i == 2) {
            // Compares the negated flag: false sorts before true, so entries whose c is true come
            // first.
            return ComparisonsKt.compareValues(!((z8.a_2) obj).c, !((z8.a_2) obj2).c);
        }
        if (i == 3) {
            // Ascending by top edge, e.g. tops 40 and 10 give 30, so the view at 10 comes first.
            return ((View) obj).getTop() - ((View) obj2).getTop();
        }
        if (i == 4) {
            return ComparisonsKt.compareValues(((PeriodRecord) obj).start, ((PeriodRecord) obj2).start);
        }
        if (i == 5) {
            // Oldest install first.
            return ComparisonsKt.compareValues(((PackageInfo) obj).firstInstallTime, ((PackageInfo) obj2).firstInstallTime);
        }
        if (i == 6) {
            return ComparisonsKt.compareValues(((ob.g_2) obj).a, ((ob.g_2) obj2).a);
        }
        if (i == 7) {
            return ((n_2) obj).a - ((n_2) obj2).a;
        }
        if (i == 8) {
            u_2 left = (u_2) obj;
            u_2 right = (u_2) obj2;
            RecyclerView recyclerView = left.d;
            // entries without a RecyclerView sort last
            if ((recyclerView == null) != (right.d == null)) {
                return recyclerView == null ? 1 : -1;
            }
            boolean leftFlag = left.a;
            // Entries whose a is true come before those whose a is false.
            if (leftFlag != right.a) {
                return leftFlag ? -1 : 1;
            }
            // The operands are swapped, so a larger b comes first: left b 3 against right b 5
            // gives 2, which places left after right.
            int byB = right.b - left.b;
            if (byB != 0) {
                return byB;
            }
            // The last tie-break is ascending c; full ties return 0.
            int byC = left.c - right.c;
            if (byC != 0) {
                return byC;
            }
            return 0;
        }
        if (i == 9) {
            return ((v.f_2) obj).c - ((v.f_2) obj2).c;
        }
        // Any other kind orders PeriodRecord by start descending, because the arguments are
        // swapped, so the latest start comes first.
        return ComparisonsKt.compareValues(((PeriodRecord) obj2).start, ((PeriodRecord) obj).start);
    }
}
