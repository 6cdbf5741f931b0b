/*
 * Immutable record of one logged period with an id, a start date and an optional end date. copy
 * builds a variant whose fields come either from an existing record or from the arguments, chosen
 * per field by a bit mask.
 */
package app.cycle;

import java.time.LocalDate;

/** A logged period. end is null while no end has been logged. */
public final class PeriodRecord {
    public final String id;
    public final LocalDate start;
    public final LocalDate end;

    public PeriodRecord(String id, LocalDate start, LocalDate end) {
        this.id = id;
        this.start = start;
        this.end = end;
    }

    // Each set bit of mask (1 = id, 2 = start, 4 = end) takes that value from
    // record instead of the argument.
    public static PeriodRecord copy(PeriodRecord record, String id, LocalDate start, LocalDate end, int mask) {
        // Example: mask 6 takes start and end from record and id from the argument, mask 0 uses
        // only the arguments, and mask 7 reproduces record; bits above 4 are ignored.
        String finalId = (mask & 1) != 0 ? record.id : id;
        LocalDate finalStart = (mask & 2) != 0 ? record.start : start;
        LocalDate finalEnd = (mask & 4) != 0 ? record.end : end;
        return new PeriodRecord(finalId, finalStart, finalEnd);
    }

    /**
     * id and start are dereferenced here, so they must be non-null; end goes through
     * Objects.equals, so two open records can match.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PeriodRecord)) return false;
        PeriodRecord rhs = (PeriodRecord) other;
        if (!id.equals(rhs.id)) return false;
        if (!start.equals(rhs.start)) return false;
        if (!java.util.Objects.equals(end, rhs.end)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + start.hashCode();
        result = 31 * result + java.util.Objects.hashCode(end);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PeriodRecord(");
        sb.append("id=").append(id).append(", ");
        sb.append("start=").append(start).append(", ");
        sb.append("end=").append(end).append(")");
        return sb.toString();
    }
}
