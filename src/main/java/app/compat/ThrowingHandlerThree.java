/*
 * ObjectEncoder whose encode always throws what ErrorHooks.fail returns. Its static initializer
 * passes two nested ThrowingType properties, tagged 2 around ClassFilter(1), to ErrorHooks.build.
 */
package app.compat;

import app.hooks.ErrorHooks;

public final class ThrowingHandlerThree implements com.google.firebase.encoders.ObjectEncoder {
    public static final ThrowingHandlerThree INSTANCE = new ThrowingHandlerThree();

    @Override
    public final void encode(Object value, Object encoderContext) {
        throw ErrorHooks.fail(value);
    }

    static {
        ErrorHooks.build(ErrorHooks.property(ThrowingType.class,
                ErrorHooks.withTag(ErrorHooks.property(ThrowingType.class, new ClassFilter(1)), 2)));
    }
}
