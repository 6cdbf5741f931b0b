// Stand-in for a part of the RuStore/VK push SDK (not served) that androidx/lifecycle/l0.kt kind 10 uses: the unit the config refresh interval is given in.
package l7;

public final class a_2 {
}
