/*
 * An ObjectEncoder that throws Generics.unexpected(value) for any input. Loading the class
 * registers FieldTagValue(1) annotated with FieldTag, with no tagged layer.
 */
package app.compat;

import app.common.Generics;
import com.google.firebase.encoders.ObjectEncoder;

public final class ErrorStubFour implements ObjectEncoder {
    public static final ErrorStubFour INSTANCE = new ErrorStubFour();

    static {
        Generics.register(Generics.annotate(FieldTag.class, new FieldTagValue(1)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw Generics.unexpected(value);
    }
}
