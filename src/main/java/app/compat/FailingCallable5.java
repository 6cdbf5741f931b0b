/*
 * A shared Firebase ObjectEncoder whose encode throws for any input. The static block retains the
 * deepest chain in this group: six FieldAnnotation property descriptors, with OperationKind(1)
 * innermost and nested indexes 2 through 6.
 */
package app.compat;

import app.support.Descriptors;

public final class FailingCallable5 implements com.google.firebase.encoders.ObjectEncoder {
    public static final FailingCallable5 INSTANCE = new FailingCallable5();

    static {
        Descriptors.retain(
                Descriptors.property(FieldAnnotation.class, Descriptors.nested(
                Descriptors.property(FieldAnnotation.class, Descriptors.nested(
                Descriptors.property(FieldAnnotation.class, Descriptors.nested(
                Descriptors.property(FieldAnnotation.class, Descriptors.nested(
                Descriptors.property(FieldAnnotation.class, Descriptors.nested(
                Descriptors.property(FieldAnnotation.class, new OperationKind(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // The thrown exception is produced by Descriptors.unsupported from the rejected value; the
        // context argument is unused.
        throw Descriptors.unsupported(value);
    }
}
