package app.compat;

/**
 * Stand-in for ML Kit code scanner's internal logging record (R8 name p7_2) that ConfigEncoder
 * writes: supported formats (a), duration in ms (b), error code (c) and allow-manual-input (d).
 */
public final class p7_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
}
