package app.compat;

/** Stand-in for ML Kit's shaded @Protobuf annotation type (R8 name f_2), the key of a tag property. */
public @interface f_2 {
}
