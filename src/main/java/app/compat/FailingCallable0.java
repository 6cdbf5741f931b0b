/*
 * A shared Firebase ObjectEncoder that rejects every value it is asked to encode. Loading the
 * class passes a three-level nested chain of FieldAnnotation property descriptors to
 * Descriptors.retain.
 */
package app.compat;

import app.support.Descriptors;

public final class FailingCallable0 implements com.google.firebase.encoders.ObjectEncoder {
    public static final FailingCallable0 INSTANCE = new FailingCallable0();

    static {
        Descriptors.retain(
                Descriptors.property(FieldAnnotation.class, Descriptors.nested(
                Descriptors.property(FieldAnnotation.class, Descriptors.nested(
                Descriptors.property(FieldAnnotation.class, new OperationKind(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // The exception comes from Descriptors.unsupported for the rejected value, so encode never
        // returns normally.
        throw Descriptors.unsupported(value);
    }
}
