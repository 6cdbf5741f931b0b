/*
 * Immutable snapshot of consent timestamps plus a loaded flag; the no-argument constructor gives
 * the not-yet-loaded state with every timestamp null. Value equality over all four fields lets
 * callers tell whether a fresh snapshot differs from the one they hold.
 */
package app.cycle;

/**
 * Consent timestamps; null where none is known.
 */
public final class ConsentState {
    public final boolean loaded;
    public final Long termsAt;
    public final Long pdAt;
    public final Long healthAt;

    public ConsentState(boolean loaded, Long termsAt, Long pdAt, Long healthAt) {
        this.loaded = loaded;
        this.termsAt = termsAt;
        this.pdAt = pdAt;
        this.healthAt = healthAt;
    }

    public ConsentState() {
        this(false, null, null, null);
    }

    /**
     * The timestamps are boxed Long, so they go through Objects.equals, which compares values and
     * treats two nulls as equal; comparing them with == would test object identity instead.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ConsentState)) return false;
        ConsentState rhs = (ConsentState) other;
        if (loaded != rhs.loaded) return false;
        if (!java.util.Objects.equals(termsAt, rhs.termsAt)) return false;
        if (!java.util.Objects.equals(pdAt, rhs.pdAt)) return false;
        if (!java.util.Objects.equals(healthAt, rhs.healthAt)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null timestamp, which keeps the hash consistent with
        // equals when fields are missing.
        int result = Boolean.hashCode(loaded);
        result = 31 * result + java.util.Objects.hashCode(termsAt);
        result = 31 * result + java.util.Objects.hashCode(pdAt);
        result = 31 * result + java.util.Objects.hashCode(healthAt);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ConsentState(");
        sb.append("loaded=").append(loaded).append(", ");
        sb.append("termsAt=").append(termsAt).append(", ");
        sb.append("pdAt=").append(pdAt).append(", ");
        sb.append("healthAt=").append(healthAt).append(")");
        return sb.toString();
    }
}
