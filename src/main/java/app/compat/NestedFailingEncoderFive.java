/*
 * ObjectEncoder singleton whose encode always throws the exception EncoderSupport.unsupported
 * builds for the value. When the class loads, it builds a chain of seven f_2 tag maps, each
 * wrapped by nestedTag under tags 2 through 7, with b_2(1) innermost.
 */
package app.compat;

import app.support.EncoderSupport;

import com.google.firebase.encoders.ObjectEncoder;

import app.compat.b_2;
import app.compat.f_2;

public final class NestedFailingEncoderFive implements ObjectEncoder {
    public static final NestedFailingEncoderFive INSTANCE = new NestedFailingEncoderFive();

    static {
        EncoderSupport.build(EncoderSupport.tagMap(f_2.class, EncoderSupport.nestedTag(EncoderSupport.tagMap(f_2.class, EncoderSupport.nestedTag(EncoderSupport.tagMap(f_2.class, EncoderSupport.nestedTag(EncoderSupport.tagMap(f_2.class, EncoderSupport.nestedTag(EncoderSupport.tagMap(f_2.class, EncoderSupport.nestedTag(EncoderSupport.tagMap(f_2.class, EncoderSupport.nestedTag(EncoderSupport.tagMap(f_2.class, new b_2(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void encode(Object value, Object output) {
        throw EncoderSupport.unsupported(value);
    }
}
