/*
 * One calendar day paired with a protected flag. The constructor rejects a null date. Equality and
 * hashing use both fields, so the same date with different flags gives unequal values. toString
 * labels the flag "protected", not "isProtected".
 */
package app.cycle;

import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDate;

/** カレンダーの 1 日分。 */
public final class IntimacyDay {
    public final LocalDate date;
    public final boolean isProtected;

    public IntimacyDay(LocalDate date, boolean isProtected) {
        Intrinsics.checkNotNullParameter(date, "date");
        this.date = date;
        this.isProtected = isProtected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IntimacyDay)) return false;
        IntimacyDay d = (IntimacyDay) o;
        if (!Intrinsics.areEqual(date, d.date)) return false;
        return isProtected == d.isProtected;
    }

    @Override
    public int hashCode() {
        int r = date.hashCode();
        r = r * 31 + Boolean.hashCode(isProtected);
        return r;
    }

    @Override
    public String toString() {
        return "IntimacyDay(date=" + date +
            ", protected=" + isProtected +
            ")";
    }
}
