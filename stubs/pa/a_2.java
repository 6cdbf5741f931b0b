// Stand-in for kotlin.time.Duration's raw constants (inline-class internals Java cannot read): the unused marker (d),
// the raw values of INFINITE (b) and -INFINITE (c).
package pa;

public final class a_2 {
    public static final int d = 0;
    public static final long b = Long.MAX_VALUE;
    public static final long c = -9223372036854775805L;

    private a_2() {
    }
}
