/*
 * ObjectEncoder whose encode always throws what ErrorHooks.fail returns. Its static initializer
 * hands a single ThrowingType property over ClassFilter(1) to ErrorHooks.build.
 */
package app.compat;

import app.hooks.ErrorHooks;

public final class ThrowingHandlerSix implements com.google.firebase.encoders.ObjectEncoder {
    public static final ThrowingHandlerSix INSTANCE = new ThrowingHandlerSix();

    @Override
    public final void encode(Object value, Object encoderContext) {
        throw ErrorHooks.fail(value);
    }

    static {
        ErrorHooks.build(ErrorHooks.property(ThrowingType.class, new ClassFilter(1)));
    }
}
