/*
 * Serializes one record type with the Firebase encoders API. Four field descriptors, each bound to
 * a protobuf tag, are built once when the class loads, and encode writes the record's four fields
 * under them through the supplied context.
 */
package app.compat;

import app.support.EncoderSupport;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

import app.compat.b_2;
import app.compat.f_2;
import app.compat.p7_2;

import java.io.IOException;

public final class ConfigEncoder implements ObjectEncoder {
    public static final ConfigEncoder INSTANCE = new ConfigEncoder();

    public static final FieldDescriptor supportedFormatsDescriptor;

    public static final FieldDescriptor durationMsDescriptor;

    public static final FieldDescriptor errorCodeDescriptor;

    public static final FieldDescriptor allowManualInputDescriptor;

    static {
        // The protobuf tags 1 to 4, not the names, identify the fields on the wire, so changing a
        // tag changes the encoded layout.
        supportedFormatsDescriptor = FieldDescriptor.builder("supportedFormats").withProperty(AtProtobuf.builder().tag(1).build()).build();
        durationMsDescriptor = FieldDescriptor.builder("durationMs").withProperty(AtProtobuf.builder().tag(2).build()).build();
        errorCodeDescriptor = FieldDescriptor.builder("errorCode").withProperty(AtProtobuf.builder().tag(3).build()).build();
        allowManualInputDescriptor = FieldDescriptor.builder("allowManualInput").withProperty(AtProtobuf.builder().tag(4).build()).build();
    }

    @Override
    public final void encode(Object value, Object output) throws IOException {
        // Both casts throw ClassCastException for any other record or context type, and fields are
        // added in tag order.
        p7_2 record = (p7_2) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) output;
        encoderContext.add(supportedFormatsDescriptor, record.a);
        encoderContext.add(durationMsDescriptor, record.b);
        encoderContext.add(errorCodeDescriptor, record.c);
        encoderContext.add(allowManualInputDescriptor, record.d);
    }
}
