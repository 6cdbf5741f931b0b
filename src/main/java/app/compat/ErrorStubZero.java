/*
 * Throws the result of Generics.unexpected for any value passed to encode. Loading the class
 * registers FieldTagValue(1) under FieldTag, nested in tagged layers 2 and 3.
 */
package app.compat;

import app.common.Generics;
import com.google.firebase.encoders.ObjectEncoder;

public final class ErrorStubZero implements ObjectEncoder {
    public static final ErrorStubZero INSTANCE = new ErrorStubZero();

    static {
        Class<FieldTag> firstKey = FieldTag.class;
        Class<FieldTag> secondKey = FieldTag.class;
        // Both key variables are the same FieldTag.class.
        Generics.register(Generics.annotate(FieldTag.class,
                Generics.tagged(Generics.annotate(secondKey, Generics.tagged(Generics.annotate(firstKey, new FieldTagValue(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw Generics.unexpected(value);
    }
}
