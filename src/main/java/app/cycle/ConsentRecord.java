/*
 * Immutable value holding one consent entry: its kind, a version string, whether it was withdrawn,
 * and a creation time as a long. Equality, hashing and the text form all use these four fields, so
 * two entries with the same values are interchangeable as map keys or set members.
 */
package app.cycle;

/**
 * Versioned, revocable consent.
 */
public final class ConsentRecord {
    public final ConsentKind kind;
    public final String version;
    public final boolean withdrawn;
    public final long createdAt;

    public ConsentRecord(ConsentKind kind, String version, boolean withdrawn, long createdAt) {
        this.kind = kind;
        this.version = version;
        this.withdrawn = withdrawn;
        this.createdAt = createdAt;
    }

    /**
     * kind is compared by identity, which is exact for an enum constant; version is dereferenced
     * here and in hashCode, so both methods need a non-null version.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ConsentRecord)) return false;
        ConsentRecord rhs = (ConsentRecord) other;
        if (kind != rhs.kind) return false;
        if (!version.equals(rhs.version)) return false;
        if (withdrawn != rhs.withdrawn) return false;
        if (createdAt != rhs.createdAt) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = kind.hashCode();
        result = 31 * result + version.hashCode();
        result = 31 * result + Boolean.hashCode(withdrawn);
        result = 31 * result + Long.hashCode(createdAt);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ConsentRecord(");
        sb.append("kind=").append(kind).append(", ");
        sb.append("version=").append(version).append(", ");
        sb.append("withdrawn=").append(withdrawn).append(", ");
        sb.append("createdAt=").append(createdAt).append(")");
        return sb.toString();
    }
}
