// Stand-in for a part of the RuStore/VK push SDK (not served) that androidx/lifecycle/l0.kt kind 10 uses: an SDK lambda (kind 7: the HTTP client over a request executor, 9: the response
// parser over a serializer).
package k1;

public final class r_2 {
    public final int kind;

    public r_2(int kind, Object target) {
        this.kind = kind;
    }
}
