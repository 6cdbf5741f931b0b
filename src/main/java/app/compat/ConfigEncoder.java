package app.compat;

import app.support.EncoderSupport;

import e7.d_2;

import app.compat.b_2;
import app.compat.f_2;
import app.compat.p7_2;

import java.io.IOException;

/**
 * Writes a p7_2 as four named fields.
 */
public final class ConfigEncoder implements d_2 {
    public static final ConfigEncoder INSTANCE = new ConfigEncoder();

    public static final e7.c_2 supportedFormatsDescriptor;

    public static final e7.c_2 durationMsDescriptor;

    public static final e7.c_2 errorCodeDescriptor;

    public static final e7.c_2 allowManualInputDescriptor;

    static {
        // Tags 1 to 4 follow the order in which record.a to record.d are written below.
        supportedFormatsDescriptor = new e7.c_2("supportedFormats", EncoderSupport.frozenCopy(EncoderSupport.tagMap(f_2.class, new b_2(1))));
        durationMsDescriptor = new e7.c_2("durationMs", EncoderSupport.frozenCopy(EncoderSupport.tagMap(f_2.class, new b_2(2))));
        errorCodeDescriptor = new e7.c_2("errorCode", EncoderSupport.frozenCopy(EncoderSupport.tagMap(f_2.class, new b_2(3))));
        allowManualInputDescriptor = new e7.c_2("allowManualInput", EncoderSupport.frozenCopy(EncoderSupport.tagMap(f_2.class, new b_2(4))));
    }

    @Override
    public final void a(Object value, Object output) throws IOException {
        // value must be a p7_2 and output an e7.e_2, or the cast throws ClassCastException.
        p7_2 record = (p7_2) value;
        e7.e_2 encoderContext = (e7.e_2) output;
        encoderContext.a(supportedFormatsDescriptor, record.a);
        encoderContext.a(durationMsDescriptor, record.b);
        encoderContext.a(errorCodeDescriptor, record.c);
        encoderContext.a(allowManualInputDescriptor, record.d);
    }
}
