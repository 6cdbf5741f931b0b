package app.support;

import app.common.Generics;
import app.compat.b_2;

import java.util.Map;

/** Stand-in for the same R8-outlined ML Kit encoder helpers as app.common.Generics, under the names used here. */
public final class EncoderSupport {
    public static Map<Class<?>, Object> tagMap(Class<?> annotationType, Object value) {
        return Generics.annotate(annotationType, value);
    }

    public static b_2 nestedTag(Map<Class<?>, Object> previous, int tag) {
        return Generics.tagged(previous, tag);
    }

    public static Map<Class<?>, Object> build(Map<Class<?>, Object> properties) {
        return Generics.register(properties);
    }

    public static NullPointerException unsupported(Object value) {
        return Generics.unexpected(value);
    }
}
