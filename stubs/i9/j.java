// Stand-in for a part of the RuStore/VK push SDK (not served) that androidx/lifecycle/l0.kt kind 10 uses: the fetch strategy that only reads the cached config.
package i9;

public final class j extends i {
    public final m_2 repository;
    public final f_2 config;

    public j(m_2 repository, f_2 config) {
        this.repository = repository;
        this.config = config;
    }
}
