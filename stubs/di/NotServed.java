// Part of the push SDK stand-ins in di/: the SDK parts that need its servers or its real implementation (which is not
// served here) fail with this error when something asks for them.
package di;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class NotServed {
    private NotServed() {
    }

    public static IllegalStateException error(String part) {
        return new IllegalStateException(part + " is part of the push SDK, which is not served here");
    }

    public static Lazy<Object> lazy(String part) {
        return LazyKt.lazy(() -> {
            throw error(part);
        });
    }
}
