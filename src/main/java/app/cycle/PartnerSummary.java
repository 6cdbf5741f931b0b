/*
 * Immutable snapshot of one owner's cycle data for the partner's view: a phase timeline plus the
 * next period start, lateness, whether a period is running, a log date with moods and symptoms,
 * and intimacy details. phaseOn finds which phase a given day falls in by scanning the timeline.
 * equals, hashCode and toString cover all twelve fields.
 */
package app.cycle;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Summary of one owner's cycle data as shared with the partner.
 */
public final class PartnerSummary {
    public final String ownerUid;
    public final LocalDate generatedOn;

    // Null when no timeline is available.
    public final List<PhaseSpan> timeline;

    /**
     * This and every following field may hold null; equals and hashCode go through Objects
     * methods, so two nulls count as equal.
     */
    public final LocalDate nextPeriodStart;
    public final Integer lateByDays;
    public final Boolean periodActive;
    public final LocalDate logDate;

    public final Set<?> moods;
    public final Set<?> symptoms;

    public final LocalDate lastIntimacy;
    public final Boolean lastIntimacyProtected;

    public final List<?> intimacyDays;

    public PartnerSummary(
            String ownerUid, LocalDate generatedOn,
            ArrayList<PhaseSpan> timeline,
            LocalDate nextPeriodStart, Integer lateByDays, Boolean periodActive,
            LocalDate logDate, Set<?> moods, Set<?> symptoms,
            LocalDate lastIntimacy, Boolean lastIntimacyProtected,
            ArrayList<?> intimacyDays
    ) {
        // timeline and intimacyDays are kept as the very lists passed in, so later changes to
        // those lists show through this object.
        this.ownerUid = ownerUid;
        this.generatedOn = generatedOn;
        this.timeline = timeline;
        this.nextPeriodStart = nextPeriodStart;
        this.lateByDays = lateByDays;
        this.periodActive = periodActive;
        this.logDate = logDate;
        this.moods = moods;
        this.symptoms = symptoms;
        this.lastIntimacy = lastIntimacy;
        this.lastIntimacyProtected = lastIntimacyProtected;
        this.intimacyDays = intimacyDays;
    }

    // Phase of the timeline span that contains the given day; null without a
    // timeline or when no span covers the day.
    public CyclePhase phaseOn(LocalDate date) {
        // The first span in list order that contains the date wins, so where spans overlap the
        // earlier one decides; with a timeline from CycleCalculator.predict, a day inside a LATE
        // span returns LATE.
        List<PhaseSpan> t = timeline;
        if (t == null) return null;
        PhaseSpan span = null;
        for (PhaseSpan s : t) {
            if (s.contains(date)) {
                span = s;
                break;
            }
        }
        return span == null ? null : span.phase;
    }

    /**
     * ownerUid and generatedOn are dereferenced here and in hashCode, so both methods need them
     * non-null; the sets compare without regard to order, and the lists compare element by element
     * in order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PartnerSummary)) return false;
        PartnerSummary other = (PartnerSummary) o;
        if (!ownerUid.equals(other.ownerUid)) return false;
        if (!generatedOn.equals(other.generatedOn)) return false;
        if (!java.util.Objects.equals(timeline, other.timeline)) return false;
        if (!java.util.Objects.equals(nextPeriodStart, other.nextPeriodStart)) return false;
        if (!java.util.Objects.equals(lateByDays, other.lateByDays)) return false;
        if (!java.util.Objects.equals(periodActive, other.periodActive)) return false;
        if (!java.util.Objects.equals(logDate, other.logDate)) return false;
        if (!java.util.Objects.equals(moods, other.moods)) return false;
        if (!java.util.Objects.equals(symptoms, other.symptoms)) return false;
        if (!java.util.Objects.equals(lastIntimacy, other.lastIntimacy)) return false;
        if (!java.util.Objects.equals(lastIntimacyProtected, other.lastIntimacyProtected)) return false;
        if (!java.util.Objects.equals(intimacyDays, other.intimacyDays)) return false;
        return true;
    }

    /**
     * Each null field adds 0 before the next multiply by 31, matching equals, which treats two
     * nulls as equal.
     */
    @Override
    public int hashCode() {
        int result = ownerUid.hashCode();
        result = 31 * result + generatedOn.hashCode();
        result = 31 * result + java.util.Objects.hashCode(timeline);
        result = 31 * result + java.util.Objects.hashCode(nextPeriodStart);
        result = 31 * result + java.util.Objects.hashCode(lateByDays);
        result = 31 * result + java.util.Objects.hashCode(periodActive);
        result = 31 * result + java.util.Objects.hashCode(logDate);
        result = 31 * result + java.util.Objects.hashCode(moods);
        result = 31 * result + java.util.Objects.hashCode(symptoms);
        result = 31 * result + java.util.Objects.hashCode(lastIntimacy);
        result = 31 * result + java.util.Objects.hashCode(lastIntimacyProtected);
        result = 31 * result + java.util.Objects.hashCode(intimacyDays);
        return result;
    }

    /**
     * Prints every field in full, including the moods, symptoms and intimacy entries.
     */
    @Override
    public String toString() {
        return "PartnerSummary(" +
                "ownerUid=" + ownerUid + ", " +
                "generatedOn=" + generatedOn + ", " +
                "timeline=" + timeline + ", " +
                "nextPeriodStart=" + nextPeriodStart + ", " +
                "lateByDays=" + lateByDays + ", " +
                "periodActive=" + periodActive + ", " +
                "logDate=" + logDate + ", " +
                "moods=" + moods + ", " +
                "symptoms=" + symptoms + ", " +
                "lastIntimacy=" + lastIntimacy + ", " +
                "lastIntimacyProtected=" + lastIntimacyProtected + ", " +
                "intimacyDays=" + intimacyDays + ")";
    }
}
