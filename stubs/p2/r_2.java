// Stand-in for a part of the RuStore/VK push SDK (not served) that androidx/lifecycle/l0.kt kind 11 uses: a push client whose token store (c) and token refresher (d) it calls.
package p2;

public final class r_2 {
    public final Object c;
    public final Object d;

    public r_2(Object c, Object d) {
        this.c = c;
        this.d = d;
    }
}
