// Stand-in for the RuStore SDK's trust manager cache key (not served): context, user handle factory and logger, equal
// when all three are.
package e9;

import android.content.Context;

import java.util.Objects;


public final class b_2 {
    public final Context context;
    public final k8.b_2 factory;
    public final y7.c_2 logger;

    public b_2(Context context, k8.b_2 factory, y7.c_2 logger) {
        this.context = context;
        this.factory = factory;
        this.logger = logger;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof b_2)) {
            return false;
        }
        b_2 key = (b_2) other;
        return context.equals(key.context) && Objects.equals(factory, key.factory) && Objects.equals(logger, key.logger);
    }

    @Override
    public int hashCode() {
        return Objects.hash(context, factory, logger);
    }
}
