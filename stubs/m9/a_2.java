// Stand-in for a part of the RuStore/VK push SDK (not served) that androidx/lifecycle/l0.kt kind 10 uses: the holder of the global error handler of the SDK (a).
package m9;

public final class a_2 {
    public static Object a;
}
