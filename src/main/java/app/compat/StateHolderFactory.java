package app.compat;

import app.functions.BaseProvider;
import app.runtime.Intrinsics;
import app.runtime.LambdaBase;
import app.state.LockFactory;
import app.state.PublicationHolder;
import app.state.StateHolder;
import app.state.StateKind;
import app.state.SynchronizedHolder;
import app.state.UnsafeHolder;

public abstract class StateHolderFactory {
    /**
     * Rejects a null initializer; createByOrdinal does not check it.
     */
    public static SynchronizedHolder create(BaseProvider baseProvider) {
        Intrinsics.checkNotNullParameter(baseProvider, "initializer");
        SynchronizedHolder synchronizedHolder = new SynchronizedHolder(baseProvider);
        return synchronizedHolder;
    }

    public static StateHolder createByOrdinal(StateKind stateKind, BaseProvider baseProvider) {
        LockFactory lockFactory = LockFactory.INSTANCE;
        // Chosen by ordinal, so reordering StateKind constants changes which holder each kind
        // gets; any ordinal beyond 2 throws.
        switch (stateKind.ordinal()) {
            case 0:
                return new SynchronizedHolder(baseProvider);
            case 1:
                PublicationHolder publicationHolder = new PublicationHolder();
                // Kinds 1 and 2 need a LambdaBase provider, otherwise this throws
                // ClassCastException.
                publicationHolder.provider = (LambdaBase) baseProvider;
                publicationHolder.lock = lockFactory;
                return publicationHolder;
            case 2:
                UnsafeHolder unsafeHolder = new UnsafeHolder();
                unsafeHolder.provider = (LambdaBase) baseProvider;
                unsafeHolder.lock = lockFactory;
                return unsafeHolder;
            default:
                throw new androidx.datastore.preferences.protobuf.j1_2(0);
        }
    }
}
