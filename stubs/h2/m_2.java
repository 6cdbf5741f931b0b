// Stand-in for a part of the RuStore/VK push SDK (not served) that androidx/lifecycle/l0.kt kind 10 uses: an SDK lambda (kind 4: the device id provider of a push service).
package h2;

public final class m_2 {
    public final int kind;

    public m_2(int kind, Object target) {
        this.kind = kind;
    }
}
