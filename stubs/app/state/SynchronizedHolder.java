/*
 * Unlike Kotlin's SynchronizedLazyImpl, this takes no outside lock object, so callers cannot share
 * one lock among several lazies.
 */
package app.state;

import java.io.Serializable;

import kotlin.Lazy;
import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;

/**
 * Stand-in for Kotlin's package-private SynchronizedLazyImpl: the initializer runs once, under
 * a lock on this holder.
 */
public final class SynchronizedHolder implements Lazy, Serializable {
    private Function0 provider;
    private volatile Object value = UNINITIALIZED_VALUE.INSTANCE;

    public SynchronizedHolder(Function0 provider) {
        this.provider = provider;
    }

    @Override
    public Object getValue() {
        Object current = value;
        if (current != UNINITIALIZED_VALUE.INSTANCE) {
            return current;
        }
        synchronized (this) {
            if (value == UNINITIALIZED_VALUE.INSTANCE) {
                value = provider.invoke();
                provider = null;
            }
            return value;
        }
    }

    @Override
    public boolean isInitialized() {
        return value != UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
