/*
 * Firebase ObjectEncoder whose encode never returns normally; it throws what ErrorHooks.fail
 * returns. Its static block hands three nested ThrowingType properties, tagged 2 and 3 around
 * ClassFilter(1), to ErrorHooks.build.
 */
package app.compat;

import app.hooks.ErrorHooks;

public final class ThrowingHandlerOne implements com.google.firebase.encoders.ObjectEncoder {
    public static final ThrowingHandlerOne INSTANCE = new ThrowingHandlerOne();

    @Override
    public final void encode(Object value, Object encoderContext) {
        throw ErrorHooks.fail(value);
    }

    static {
        ErrorHooks.build(ErrorHooks.property(ThrowingType.class,
                ErrorHooks.withTag(ErrorHooks.property(ThrowingType.class,
                        ErrorHooks.withTag(ErrorHooks.property(ThrowingType.class, new ClassFilter(1)), 2)), 3)));
    }
}
