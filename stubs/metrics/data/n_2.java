// Stand-in for the RuStore metrics SDK's upload outcome callbacks (not served; kind 0 on success, 1 on failure), which
// app.datastore.CompositeTask case 9 hands to the upload task; the upload is not served, so they do nothing.
package metrics.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class n_2 implements Function1<Object, Unit> {
    public final int kind;

    public n_2(p_2 repository, int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object outcome) {
        return Unit.INSTANCE;
    }
}
