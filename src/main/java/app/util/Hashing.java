package app.util;

/** The step of a data-class hashCode that folds in an int field. */
public final class Hashing {
    private Hashing() {
    }

    /** (acc + value's hash) * factor. */
    public static int mixInt(int value, int acc, int factor) {
        return (acc + Integer.hashCode(value)) * factor;
    }
}
