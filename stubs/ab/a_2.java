// Stand-in for a part of the RuStore/VK push SDK (not served) that androidx/lifecycle/l0.kt kind 10 uses: the global error handler of the SDK.
package ab;

public final class a_2 {
}
