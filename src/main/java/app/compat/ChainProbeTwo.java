/*
 * Registers a four-level nested FieldTag binding through ChainSupport when the class loads. encode
 * always ends by throwing ChainSupport.unsupported's result.
 */
package app.compat;

import com.google.firebase.encoders.ObjectEncoder;
import app.probe.ChainSupport;

public final class ChainProbeTwo implements ObjectEncoder {
    public static final ChainProbeTwo INSTANCE = new ChainProbeTwo();

    public ChainProbeTwo() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw ChainSupport.unsupported(obj);
    }

    static {
        // The innermost bind wraps OperationKind(1). Chains 2, 3 and 4 each get rebound to
        // FieldTag, giving four binds.
        ChainSupport.register(
                ChainSupport.bind(FieldTag.class, ChainSupport.chain(
                        ChainSupport.bind(FieldTag.class, ChainSupport.chain(
                                ChainSupport.bind(FieldTag.class, ChainSupport.chain(
                                        ChainSupport.bind(FieldTag.class, new OperationKind(1)), 2)), 3)), 4)));
    }
}
