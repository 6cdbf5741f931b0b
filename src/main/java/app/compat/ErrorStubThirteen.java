/*
 * An ObjectEncoder whose encode throws what Generics.unexpected builds from the value. On class
 * load it registers FieldTagValue(1) under FieldTag, wrapped in tagged layers 2 and 3.
 */
package app.compat;

import app.common.Generics;
import com.google.firebase.encoders.ObjectEncoder;

public final class ErrorStubThirteen implements ObjectEncoder {
    public static final ErrorStubThirteen INSTANCE = new ErrorStubThirteen();

    static {
        Class<FieldTag> firstKey = FieldTag.class;
        Class<FieldTag> secondKey = FieldTag.class;
        // Both key variables hold the same FieldTag.class.
        Generics.register(Generics.annotate(FieldTag.class,
                Generics.tagged(Generics.annotate(secondKey, Generics.tagged(Generics.annotate(firstKey, new FieldTagValue(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw Generics.unexpected(value);
    }
}
