/*
 * ObjectEncoder singleton whose encode always throws EncoderSupport.unsupported's exception for
 * the value; class loading builds three nested f_2 tag maps, wrapped under tags 2 and 3 around
 * b_2(1).
 */
package app.compat;

import app.support.EncoderSupport;

import com.google.firebase.encoders.ObjectEncoder;

import app.compat.b_2;
import app.compat.f_2;

public final class NestedFailingEncoderOne implements ObjectEncoder {
    public static final NestedFailingEncoderOne INSTANCE = new NestedFailingEncoderOne();

    static {
        EncoderSupport.build(EncoderSupport.tagMap(f_2.class, EncoderSupport.nestedTag(EncoderSupport.tagMap(f_2.class, EncoderSupport.nestedTag(EncoderSupport.tagMap(f_2.class, new b_2(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object value, Object output) {
        throw EncoderSupport.unsupported(value);
    }
}
