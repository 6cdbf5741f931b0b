// Stand-in for a part of the RuStore/VK push SDK (not served) that androidx/lifecycle/l0.kt kind 10 uses: the remote config environment (b: the production one).
package i9;

public final class g_2 {
    public static final g_2 b = new g_2();
}
