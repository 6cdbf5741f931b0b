package app.state;

import java.io.Serializable;

import kotlin.Lazy;
import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;

/**
 * Stand-in for Kotlin's private SafePublicationLazyImpl with its fields open: provider is the
 * initializer and lock the value slot (UNINITIALIZED_VALUE until set). Several threads may run
 * the initializer, but the first stored value wins.
 */
public final class PublicationHolder implements Lazy, Serializable {
    public volatile Function0 provider;
    public volatile Object lock = UNINITIALIZED_VALUE.INSTANCE;

    @Override
    public Object getValue() {
        Object current = lock;
        if (current != UNINITIALIZED_VALUE.INSTANCE) {
            return current;
        }
        Function0 initializer = provider;
        if (initializer != null) {
            Object created = initializer.invoke();
            synchronized (this) {
                if (lock == UNINITIALIZED_VALUE.INSTANCE) {
                    lock = created;
                    provider = null;
                }
            }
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
