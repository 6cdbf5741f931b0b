/*
 * Registers a two-level nested FieldTag binding through ChainSupport when the class loads. It is
 * also an ObjectEncoder whose encode always ends by throwing whatever ChainSupport.unsupported
 * returns for the object.
 */
package app.compat;

import com.google.firebase.encoders.ObjectEncoder;
import app.probe.ChainSupport;

public final class ChainProbeSix implements ObjectEncoder {
    public static final ChainProbeSix INSTANCE = new ChainProbeSix();

    public ChainProbeSix() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw ChainSupport.unsupported(obj);
    }

    static {
        ChainSupport.register(
                ChainSupport.bind(FieldTag.class, ChainSupport.chain(
                        ChainSupport.bind(FieldTag.class, new OperationKind(1)),
                        2)));
    }
}
