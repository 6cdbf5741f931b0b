// Stand-in for a part of the RuStore/VK push SDK (not served) that androidx/lifecycle/l0.kt kind 10 uses: a loaded remote config snapshot.
package i9;

public final class b_2 {
}
