/*
 * Immutable value for the paired flag, partner name and an optional partner doodle, with
 * field-by-field equality and hashing. PrefsStore.writePairState reads it to persist the widget's
 * pairing data.
 */
package app.widget;

import app.cycle.Doodle;

import kotlin.jvm.internal.Intrinsics;

public final class PairState {
    public final boolean paired;
    public final String partnerName;
    public final Doodle partner;

    /**
     * partnerName is rejected when null, while the doodle may be null. A null doodle hashes as 0
     * and is skipped on write.
     */
    public PairState(boolean paired, String partnerName, Doodle doodle) {
        Intrinsics.checkNotNullParameter(partnerName, "partnerName");
        this.paired = paired;
        this.partnerName = partnerName;
        this.partner = doodle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PairState)) return false;
        PairState other = (PairState) obj;
        if (this.paired != other.paired) return false;
        if (!Intrinsics.areEqual(this.partnerName, other.partnerName)) return false;
        if (!Intrinsics.areEqual(this.partner, other.partner)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the same 31-multiplier chain as DatesState, with the partner's hash added last.
        int result = (Boolean.hashCode(this.paired) * 31 + this.partnerName.hashCode()) * 31;
        Doodle partner = this.partner;
        return result + (partner == null ? 0 : partner.hashCode());
    }

    @Override
    public final String toString() {
        return "State(paired=" + this.paired + ", partnerName=" + this.partnerName + ", partner=" + this.partner + ")";
    }
}
