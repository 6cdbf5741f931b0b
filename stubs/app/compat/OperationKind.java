package app.compat;

/** Stand-in: the same shaded protobuf tag value as b_2, under the name used by some encoders. */
public final class OperationKind extends b_2 {
    public OperationKind(int tag) {
        super(tag);
    }
}
