package app.consent;

import fa.a_2;

/** No-op callback that only returns Unit */
public final class UnitSupplier implements a_2 {
    /**
     * Keeps no state, so every instance behaves the same.
     */
    @Override
    public final Object c() {
        return s9.k_2.a;
    }
}
