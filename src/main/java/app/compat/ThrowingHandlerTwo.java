/*
 * Firebase ObjectEncoder whose encode never returns normally; it throws whatever ErrorHooks.fail
 * returns. Class initialization gives ErrorHooks.build three nested ThrowingType properties,
 * tagged 2 and 3 around ClassFilter(1).
 */
package app.compat;

import app.hooks.ErrorHooks;

public final class ThrowingHandlerTwo implements com.google.firebase.encoders.ObjectEncoder {
    public static final ThrowingHandlerTwo INSTANCE = new ThrowingHandlerTwo();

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
