package app.state;

import java.io.Serializable;

import kotlin.Lazy;
import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;

/**
 * Stand-in for Kotlin's UnsafeLazyImpl with its fields open: provider is the initializer and
 * lock the value slot (UNINITIALIZED_VALUE until set). No locking; for one thread only.
 */
public final class UnsafeHolder implements Lazy, Serializable {
    public Function0 provider;
    public Object lock = UNINITIALIZED_VALUE.INSTANCE;

    @Override
    public Object getValue() {
        if (lock == UNINITIALIZED_VALUE.INSTANCE) {
            lock = provider.invoke();
            provider = null;
        }
        return lock;
    }

    @Override
    public boolean isInitialized() {
        return lock != UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
