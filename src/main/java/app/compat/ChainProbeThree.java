/*
 * Registers a seven-level nested FieldTag binding through ChainSupport when the class loads. It is
 * also an ObjectEncoder whose encode always ends by throwing whatever ChainSupport.unsupported
 * returns for the object.
 */
package app.compat;

import com.google.firebase.encoders.ObjectEncoder;
import app.probe.ChainSupport;

public final class ChainProbeThree implements ObjectEncoder {
    public static final ChainProbeThree INSTANCE = new ChainProbeThree();

    public ChainProbeThree() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw ChainSupport.unsupported(obj);
    }

    static {
        // The innermost bind wraps OperationKind(1). Each enclosing chain adds the next number, 2
        // through 7, and is bound to FieldTag again, giving seven binds in total.
        ChainSupport.register(
                ChainSupport.bind(FieldTag.class, ChainSupport.chain(
                        ChainSupport.bind(FieldTag.class, ChainSupport.chain(
                                ChainSupport.bind(FieldTag.class, ChainSupport.chain(
                                        ChainSupport.bind(FieldTag.class, ChainSupport.chain(
                                                ChainSupport.bind(FieldTag.class, ChainSupport.chain(
                                                        ChainSupport.bind(FieldTag.class, ChainSupport.chain(
                                                                ChainSupport.bind(FieldTag.class, new OperationKind(1)), 2)), 3)), 4)), 5)),
                        6)), 7)));
    }
}
