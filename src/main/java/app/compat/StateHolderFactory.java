/*
 * Wraps an initializer function in one of three Lazy holder classes, chosen by the requested
 * thread-safety mode.
 */
package app.compat;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.state.PublicationHolder;
import app.state.SynchronizedHolder;
import app.state.UnsafeHolder;

public abstract class StateHolderFactory {
    /**
     * Always returns a SynchronizedHolder; a null initializer is rejected by the parameter check.
     */
    public static SynchronizedHolder create(Function0 baseProvider) {
        Intrinsics.checkNotNullParameter(baseProvider, "initializer");
        SynchronizedHolder synchronizedHolder = new SynchronizedHolder(baseProvider);
        return synchronizedHolder;
    }

    /**
     * Dispatches on the enum ordinal: 0 (SYNCHRONIZED) builds a SynchronizedHolder, 1
     * (PUBLICATION) a PublicationHolder and 2 (NONE) an UnsafeHolder. The last two get the
     * provider and UNINITIALIZED_VALUE.INSTANCE set directly on their fields. Any other ordinal
     * throws NoWhenBranchMatchedException.
     */
    public static Lazy createByOrdinal(LazyThreadSafetyMode stateKind, Function0 baseProvider) {
        UNINITIALIZED_VALUE lockFactory = UNINITIALIZED_VALUE.INSTANCE;
        switch (stateKind.ordinal()) {
            case 0:
                return new SynchronizedHolder(baseProvider);
            case 1:
                PublicationHolder publicationHolder = new PublicationHolder();
                publicationHolder.provider = (Function0) baseProvider;
                publicationHolder.lock = lockFactory;
                return publicationHolder;
            case 2:
                UnsafeHolder unsafeHolder = new UnsafeHolder();
                unsafeHolder.provider = (Function0) baseProvider;
                unsafeHolder.lock = lockFactory;
                return unsafeHolder;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
