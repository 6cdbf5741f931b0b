// Stand-in for a part of the RuStore/VK push SDK (not served) that androidx/lifecycle/l0.kt kind 10 uses: the default request headers of the SDK.
package y7;

public final class b_2 {
}
