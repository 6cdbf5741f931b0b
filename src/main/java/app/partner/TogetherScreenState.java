/*
 * Immutable snapshot of the together screen: the start date, a Together value, the upcoming list,
 * the partner's name and both birthdays. equals, hashCode and toString all cover the same six
 * fields, so two snapshots with equal fields compare equal and hash alike.
 */
package app.partner;

import java.time.LocalDate;
import java.util.List;

import app.cycle.Together;

import kotlin.jvm.internal.Intrinsics;


public final class TogetherScreenState {
    public final LocalDate myBirthday;
    public final LocalDate partnerBirthday;
    public final String partnerName;
    public final LocalDate since;
    public final Together together;
    public final List upcoming;

    /**
     * The argument order is since, together, upcoming, partnerName, myBirthday, partnerBirthday,
     * which differs from the order the fields are declared in.
     */
    public TogetherScreenState(LocalDate localDate, Together together, List list, String str, LocalDate localDate2, LocalDate localDate3) {
        this.since = localDate;
        this.together = together;
        this.upcoming = list;
        this.partnerName = str;
        this.myBirthday = localDate2;
        this.partnerBirthday = localDate3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TogetherScreenState)) {
            return false;
        }
        TogetherScreenState togetherScreenState = (TogetherScreenState) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so every field
        // may be null here.
        return Intrinsics.areEqual(this.since, togetherScreenState.since) && Intrinsics.areEqual(this.together, togetherScreenState.together) && Intrinsics.areEqual(this.upcoming, togetherScreenState.upcoming) && Intrinsics.areEqual(this.partnerName, togetherScreenState.partnerName) && Intrinsics.areEqual(this.myBirthday, togetherScreenState.myBirthday) && Intrinsics.areEqual(this.partnerBirthday, togetherScreenState.partnerBirthday);
    }

    @Override
    public final int hashCode() {
        LocalDate localDate = this.since;
        // Each null field adds 0, and the running total is multiplied by 31 before each next field
        // is added. With only an empty list (hash 1) and every other field null, the result is 1
        // times 31 three times, i.e. 29791.
        int hashCode = (localDate == null ? 0 : localDate.hashCode()) * 31;
        Together together = this.together;
        // upcoming is hashed without a null check, so hashCode needs a non-null list even though
        // equals accepts null there.
        int combined = ((this.upcoming.hashCode() + ((hashCode + (together == null ? 0 : together.hashCode())) * 31)) * 31 + (this.partnerName == null ? 0 : this.partnerName.hashCode())) * 31;
        LocalDate localDate2 = this.myBirthday;
        int hashCode2 = (combined + (localDate2 == null ? 0 : localDate2.hashCode())) * 31;
        LocalDate localDate3 = this.partnerBirthday;
        return hashCode2 + (localDate3 != null ? localDate3.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The output is labelled TogetherScreen, not with the class name.
        return "TogetherScreen(since=" + this.since + ", together=" + this.together + ", upcoming=" + this.upcoming + ", partnerName=" + this.partnerName + ", myBirthday=" + this.myBirthday + ", partnerBirthday=" + this.partnerBirthday + ")";
    }
}
