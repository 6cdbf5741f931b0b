package app.support;

/** The steps of a data-class hashCode that fold in a boolean or a non-null string field. */
public final class HashCombiner {
    private HashCombiner() {
    }

    /** (acc + value's hash) * factor. */
    public static int combineBoolean(int acc, int factor, boolean value) {
        return (acc + Boolean.hashCode(value)) * factor;
    }

    /** (acc + value's hash) * factor. */
    public static int combineString(int acc, int factor, String value) {
        return (acc + value.hashCode()) * factor;
    }
}
