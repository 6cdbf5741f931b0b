/*
 * An ObjectEncoder that never encodes: encode always throws what Generics.unexpected returns for
 * the value. Loading the class registers a FieldTag chain once.
 */
package app.compat;

import app.common.Generics;
import com.google.firebase.encoders.ObjectEncoder;

public final class ErrorStubSeven implements ObjectEncoder {
    public static final ErrorStubSeven INSTANCE = new ErrorStubSeven();

    static {
        Class<FieldTag> firstKey = FieldTag.class;
        Class<FieldTag> secondKey = FieldTag.class;
        Class<FieldTag> thirdKey = FieldTag.class;
        Class<FieldTag> fourthKey = FieldTag.class;
        // FieldTagValue(1) sits innermost, and four tagged layers numbered 2, 3, 4 and 5 wrap it
        // outward; each key variable is FieldTag.class.
        Generics.register(Generics.annotate(FieldTag.class,
                Generics.tagged(Generics.annotate(fourthKey, Generics.tagged(Generics.annotate(thirdKey, Generics.tagged(Generics.annotate(secondKey, Generics.tagged(Generics.annotate(firstKey, new FieldTagValue(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw Generics.unexpected(value);
    }
}
