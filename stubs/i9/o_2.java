// Stand-in for a part of the RuStore/VK push SDK (not served) that androidx/lifecycle/l0.kt kind 10 uses: the remote config fetch strategies.
package i9;

public enum o_2 {
    DEFAULT,
    WAIT_FOR_ACTUAL,
    CACHE_ONLY
}
