/*
 * A shared Firebase ObjectEncoder that refuses every value. Loading the class retains a five-level
 * chain of FieldAnnotation property descriptors, with OperationKind(1) innermost and
 * Descriptors.nested wrapping it with indexes 2 to 5.
 */
package app.compat;

import app.support.Descriptors;

public final class FailingCallable2 implements com.google.firebase.encoders.ObjectEncoder {
    public static final FailingCallable2 INSTANCE = new FailingCallable2();

    static {
        Descriptors.retain(
                Descriptors.property(FieldAnnotation.class, Descriptors.nested(
                Descriptors.property(FieldAnnotation.class, Descriptors.nested(
                Descriptors.property(FieldAnnotation.class, Descriptors.nested(
                Descriptors.property(FieldAnnotation.class, Descriptors.nested(
                Descriptors.property(FieldAnnotation.class, new OperationKind(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // The thrown exception is built by Descriptors.unsupported from the value; context is
        // ignored.
        throw Descriptors.unsupported(value);
    }
}
