package app.compat;

import app.support.EncoderSupport;

import e7.d_2;

import app.compat.b_2;
import app.compat.f_2;

public final class FailingEncoderThree implements d_2 {
    public static final FailingEncoderThree INSTANCE = new FailingEncoderThree();

    static {
        // Builds a single-level descriptor with tag 1 and discards it.
        EncoderSupport.build(EncoderSupport.tagMap(f_2.class, new b_2(1)));
    }

    @Override
    public final void a(Object value, Object output) {
        // Always throws, so no value is ever encoded here.
        throw EncoderSupport.unsupported(value);
    }
}
