/*
 * ObjectEncoder singleton whose encode writes nothing and always throws the exception
 * EncoderSupport.unsupported returns for the given value.
 */
package app.compat;

import app.support.EncoderSupport;

import com.google.firebase.encoders.ObjectEncoder;

import app.compat.b_2;
import app.compat.f_2;

public final class FailingEncoderThree implements ObjectEncoder {
    public static final FailingEncoderThree INSTANCE = new FailingEncoderThree();

    static {
        EncoderSupport.build(EncoderSupport.tagMap(f_2.class, new b_2(1)));
    }

    @Override
    public final void encode(Object value, Object output) {
        throw EncoderSupport.unsupported(value);
    }
}
