/*
 * Immutable date range tagged with one cycle phase, with value equality over its start, end and
 * phase. contains tests a day against the range, and that is how timelines are searched for the
 * phase of a given day.
 */
package app.cycle;

import java.time.LocalDate;

/** Contiguous stretch of one phase; the unit of a phase timeline. */
public final class PhaseSpan {
    public final LocalDate start;
    public final LocalDate end;
    public final CyclePhase phase;

    public PhaseSpan(LocalDate start, LocalDate end, CyclePhase phase) {
        this.start = start;
        this.end = end;
        this.phase = phase;
    }

    /**
     * Both ends are inclusive: a span Jan 10-14 contains Jan 10 and Jan 14 but not Jan 15, and a
     * one-day ovulation span contains just its own day. A span whose start is after its end
     * contains nothing.
     */
    public boolean contains(LocalDate date) {
        return !(date.isBefore(start) || date.isAfter(end));
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PhaseSpan)) return false;
        PhaseSpan rhs = (PhaseSpan) other;
        if (!start.equals(rhs.start)) return false;
        if (!end.equals(rhs.end)) return false;
        if (phase != rhs.phase) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = start.hashCode();
        result = 31 * result + end.hashCode();
        result = 31 * result + phase.hashCode();
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PhaseSpan(");
        sb.append("start=").append(start).append(", ");
        sb.append("end=").append(end).append(", ");
        sb.append("phase=").append(phase).append(")");
        return sb.toString();
    }
}
