// Stand-in for a part of the RuStore/VK push SDK (not served) that androidx/lifecycle/l0.kt kind 10 uses: the remote config request headers.
package p2;

public final class e_2 {
    public final y7.b_2 headers;

    public e_2(y7.b_2 headers, Object serviceConfig, int mask, boolean flag) {
        this.headers = headers;
    }
}
