package app.compat;

/** Stand-in: the same shaded @Protobuf annotation type as f_2, under the name used by some encoders. */
public @interface FieldAnnotation {
}
