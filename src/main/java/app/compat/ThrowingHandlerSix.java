package app.compat;

import app.hooks.ErrorHooks;

public final class ThrowingHandlerSix implements e7.d_2 {
    public static final ThrowingHandlerSix INSTANCE = new ThrowingHandlerSix();

    /**
     * Never returns normally. Every call throws the error built from value.
     */
    @Override
    public final void a(Object value, Object encoderContext) {
        throw ErrorHooks.fail(value);
    }

    static {
        // The result is discarded. Only a single property level is built, with no tags.
        ErrorHooks.build(ErrorHooks.property(ThrowingType.class, new ClassFilter(1)));
    }
}
