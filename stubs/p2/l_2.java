// Stand-in for the RuStore metrics SDK's database holder (not served): the lazily opened database (d).
package p2;

import kotlin.Lazy;

public final class l_2 {
    public final Lazy d;

    public l_2(Lazy d) {
        this.d = d;
    }
}
