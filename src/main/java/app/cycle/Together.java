/*
 * Holds a duration as years, months and days, plus a separate long totalDays. Values are stored as
 * given; the constructor does not check that totalDays agrees with the other three fields. equals
 * compares all four fields, and hashCode folds them in the order years, months, days, totalDays.
 */
package app.cycle;

import app.util.Hashing;

public final class Together {
    public final int years;
    public final int months;
    public final int days;
    public final long totalDays;

    public Together(int years, int months, int days, long totalDays) {
        this.years = years;
        this.months = months;
        this.days = days;
        this.totalDays = totalDays;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Together) {
                Together together = (Together) other;
                if (this.years == together.years && this.months == together.months && this.days == together.days && this.totalDays == together.totalDays) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        return Long.hashCode(this.totalDays) + Hashing.mixInt(this.days, Hashing.mixInt(this.months, Integer.hashCode(this.years) * 31, 31), 31);
    }

    public String toString() {
        return "Together(years=" + this.years + ", months=" + this.months + ", days=" + this.days + ", totalDays=" + this.totalDays + ')';
    }
}
