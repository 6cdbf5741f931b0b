/*
 * An ObjectEncoder that throws Generics.unexpected(value) for every input. Class loading registers
 * FieldTagValue(1) inside one tagged layer with tag 2.
 */
package app.compat;

import app.common.Generics;
import com.google.firebase.encoders.ObjectEncoder;

public final class ErrorStubTwo implements ObjectEncoder {
    public static final ErrorStubTwo INSTANCE = new ErrorStubTwo();

    static {
        Class<FieldTag> firstKey = FieldTag.class;
        Generics.register(Generics.annotate(FieldTag.class, Generics.tagged(Generics.annotate(firstKey, new FieldTagValue(1)), 2)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw Generics.unexpected(value);
    }
}
