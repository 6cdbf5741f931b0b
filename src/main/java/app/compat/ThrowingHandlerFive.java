/*
 * Firebase ObjectEncoder whose encode never returns normally; it throws whatever ErrorHooks.fail
 * returns. Class initialization passes four nested ThrowingType properties, tagged 2, 3 and 4
 * around ClassFilter(1), to ErrorHooks.build and ignores the result.
 */
package app.compat;

import app.hooks.ErrorHooks;

public final class ThrowingHandlerFive implements com.google.firebase.encoders.ObjectEncoder {
    public static final ThrowingHandlerFive INSTANCE = new ThrowingHandlerFive();

    @Override
    public final void encode(Object value, Object encoderContext) {
        throw ErrorHooks.fail(value);
    }

    static {
        ErrorHooks.build(ErrorHooks.property(ThrowingType.class,
                ErrorHooks.withTag(ErrorHooks.property(ThrowingType.class,
                        ErrorHooks.withTag(ErrorHooks.property(ThrowingType.class,
                                ErrorHooks.withTag(ErrorHooks.property(ThrowingType.class, new ClassFilter(1)), 2)), 3)), 4)));
    }
}
