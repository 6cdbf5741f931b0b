// Stand-in for a part of the RuStore/VK push SDK (not served) that androidx/lifecycle/l0.kt kind 10 uses: the process-wide holder (b) of the remote config strategy (a).
package i9;

public final class d_2 {
    public static final d_2 b = new d_2();
    public i a;
}
