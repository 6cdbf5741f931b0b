// Stand-in for a part of the RuStore/VK push SDK (not served) that androidx/lifecycle/l0.kt kind 10 uses: a parser of the remote config (kind 6: sessions, 8: the builder default).
package s4;

public final class g_2 {
    public final int kind;

    public g_2(int kind) {
        this.kind = kind;
    }
}
