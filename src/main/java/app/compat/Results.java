/*
 * failure boxes a non-null exception in a kotlin Result.Failure; throwOnFailure rethrows the boxed
 * exception and returns normally for any other value.
 */
package app.compat;

import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;

public abstract class Results {
    public static final void throwOnFailure(Object obj) {
        try {
            if (obj instanceof Result.Failure) {
                throw ((Result.Failure) obj).exception;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public static final Result.Failure failure(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        return new Result.Failure(exception);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets checked exceptions escape undeclared.
        throw (T) thrown;
    }
}
