/*
 * Supplies a shared, stateless Function1 that takes a Context and returns an empty list, matching
 * the migrations factory DataStoreDelegate invokes.
 */
package app.datastore;

import android.content.Context;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Produces no migrations for any context
public final class ContextNoOpCallback extends Lambda implements Function1 {
    /**
     * One shared instance; arity 1 matches the single Context parameter of invoke.
     */
    public static final ContextNoOpCallback INSTANCE = new ContextNoOpCallback(1);

    public ContextNoOpCallback(int arity) {
        super(arity);
    }

    @Override // fa.l_2
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        // A null context fails this check and throws before the empty list is returned.
        Intrinsics.checkNotNullParameter(context, "");
        return CollectionsKt.emptyList();
    }
}
