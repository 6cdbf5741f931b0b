package app.compat;

import app.common.Generics;
import app.encoding.FailureHandler;

public final class ErrorStubFour implements FailureHandler {
    public static final ErrorStubFour INSTANCE = new ErrorStubFour();

    static {
        // Runs once at class initialization; FieldTagValue(1) is registered without any tagged
        // wrapper.
        Generics.register(Generics.annotate(FieldTag.class, new FieldTagValue(1)));
    }

    @Override
    public final void handle(Object value, Object context) {
        // Never returns normally.
        throw Generics.unexpected(value);
    }
}
