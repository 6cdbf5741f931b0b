/*
 * Immutable value holding the paired flag, partner name and three optional dates read from
 * preferences. It gives field-by-field equality, hashing and a readable string.
 */
package app.widget;

import java.time.LocalDate;

import kotlin.jvm.internal.Intrinsics;

public final class DatesState {
    public final boolean paired;
    public final String partnerName;
    public final LocalDate since;
    public final LocalDate myBirthday;
    public final LocalDate partnerBirthday;

    public DatesState(boolean paired, String partnerName, LocalDate since, LocalDate myBirthday, LocalDate partnerBirthday) {
        this.paired = paired;
        this.partnerName = partnerName;
        this.since = since;
        this.myBirthday = myBirthday;
        this.partnerBirthday = partnerBirthday;
    }

    /**
     * All five fields must match. Names and dates compare through null-safe equality, so two null
     * dates count as equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DatesState)) return false;
        DatesState other = (DatesState) obj;
        if (this.paired != other.paired) return false;
        if (!Intrinsics.areEqual(this.partnerName, other.partnerName)) return false;
        if (!Intrinsics.areEqual(this.since, other.since)) return false;
        if (!Intrinsics.areEqual(this.myBirthday, other.myBirthday)) return false;
        if (!Intrinsics.areEqual(this.partnerBirthday, other.partnerBirthday)) return false;
        return true;
    }

    /**
     * Chains fields with multiplier 31, and null dates add 0. partnerName is dereferenced
     * directly, so a null name throws here. For example, false, empty name and no dates give
     * (1237*31+0)*31 = 1188757, then 36851467, then 1142395477.
     */
    @Override
    public final int hashCode() {
        int result = (Boolean.hashCode(this.paired) * 31 + this.partnerName.hashCode()) * 31;
        LocalDate date = this.since;
        int withSince = (result + (date == null ? 0 : date.hashCode())) * 31;
        LocalDate myBirthday = this.myBirthday;
        int hashCode = (withSince + (myBirthday == null ? 0 : myBirthday.hashCode())) * 31;
        LocalDate partnerBirthday = this.partnerBirthday;
        return hashCode + (partnerBirthday != null ? partnerBirthday.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The printed prefix is "State", not the class name.
        return "State(paired=" + this.paired + ", partnerName=" + this.partnerName + ", since=" + this.since + ", myBirthday=" + this.myBirthday + ", partnerBirthday=" + this.partnerBirthday + ")";
    }
}
