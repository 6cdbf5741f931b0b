// Stand-in for a part of the RuStore/VK push SDK (not served) that androidx/lifecycle/l0.kt kind 10 uses: the fetch strategy that loads through the repository (waiting for a fresh config
// when the flag is 1).
package i9;

public final class k_2 extends i {
    public final m_2 repository;
    public final f_2 config;

    public k_2(m_2 repository, f_2 config, int waitForActual) {
        this.repository = repository;
        this.config = config;
    }
}
