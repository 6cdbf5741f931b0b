package app.consent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** No-op callback that only returns Unit */
public final class UnitSupplier implements Function0 {
    /**
     * Keeps no state, so every instance behaves the same.
     */
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
