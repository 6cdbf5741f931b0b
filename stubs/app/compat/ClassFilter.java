package app.compat;

/** Stand-in: the same shaded protobuf tag value as b_2, under the name used by some encoders. */
public final class ClassFilter extends b_2 {
    public ClassFilter(int tag) {
        super(tag);
    }
}
