package app.common;

import app.compat.b_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the R8-outlined helpers of ML Kit's generated firebase-encoders code (the other
 * names in app.probe, app.support and app.hooks hand on to this one): annotate is a field
 * descriptor's property map, tagged is the protobuf tag of the next field once the previous
 * field's map is built, register is the frozen copy a FieldDescriptor keeps, unexpected is the
 * "throw null" of an encoder whose value type is never written, concat joins three strings.
 */
public final class Generics {
    public static Map<Class<?>, Object> annotate(Class<?> annotationType, Object value) {
        HashMap<Class<?>, Object> properties = new HashMap<>();
        properties.put(annotationType, value);
        return properties;
    }

    public static b_2 tagged(Map<Class<?>, Object> previous, int tag) {
        return new b_2(tag);
    }

    public static Map<Class<?>, Object> register(Map<Class<?>, Object> properties) {
        return Collections.unmodifiableMap(new HashMap<>(properties));
    }

    public static NullPointerException unexpected(Object value) {
        return new NullPointerException();
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
