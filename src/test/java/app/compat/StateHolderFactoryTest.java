/*
 * Checks that StateHolderFactory.createByOrdinal returns a Lazy that, in each thread-safety mode,
 * stays uninitialized until it is first read. The initializer then runs exactly once, and later
 * reads return the same value.
 */
package app.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import org.junit.Test;

/** The fragments' lazy view-model owners: every mode builds its value once, on first read. */
public class StateHolderFactoryTest {
    @Test
    public void everyModeRunsTheInitializerOnceOnFirstRead() {
        for (LazyThreadSafetyMode mode : LazyThreadSafetyMode.values()) {
            AtomicInteger calls = new AtomicInteger();
            // The counter is built into the value, so "owner1" proves the value came from the
            // first call.
            Lazy lazy = StateHolderFactory.createByOrdinal(mode, () -> "owner" + calls.incrementAndGet());
            assertFalse(mode.name(), lazy.isInitialized());
            assertEquals(0, calls.get());
            Object first = lazy.getValue();
            assertSame(mode.name(), first, lazy.getValue());
            assertEquals("owner1", first);
            assertEquals(1, calls.get());
            assertTrue(lazy.isInitialized());
        }
    }
}
