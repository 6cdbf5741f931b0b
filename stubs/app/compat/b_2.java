package app.compat;

/**
 * Stand-in for ML Kit's shaded protobuf tag annotation value (the internal twin of
 * firebase-encoders' AtProtobuf result, R8 name b_2): the field's tag number.
 */
public class b_2 {
    public final int a;

    public b_2(int tag) {
        this.a = tag;
    }
}
