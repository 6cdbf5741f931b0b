// Stand-in for a part of the RuStore/VK push SDK (not served) that androidx/lifecycle/l0.kt kind 6 uses: the description of the calling host.
package q8;

public final class a_2 {
}
