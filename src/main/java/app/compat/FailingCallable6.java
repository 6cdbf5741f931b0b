/*
 * A shared Firebase ObjectEncoder that always throws. Loading the class retains a two-level
 * FieldAnnotation descriptor chain, with OperationKind(1) nested at index 2.
 */
package app.compat;

import app.support.Descriptors;

public final class FailingCallable6 implements com.google.firebase.encoders.ObjectEncoder {
    public static final FailingCallable6 INSTANCE = new FailingCallable6();

    static {
        Descriptors.retain(
                Descriptors.property(FieldAnnotation.class, Descriptors.nested(
                Descriptors.property(FieldAnnotation.class, new OperationKind(1)), 2)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // The exception is whatever Descriptors.unsupported builds for this value.
        throw Descriptors.unsupported(value);
    }
}
