/*
 * Holds the cycle, period and luteal lengths, together with inclusive bounds for each as shared
 * IntRange constants. The constructor stores the three lengths as given and copies lutealLength
 * into luteal as well. Equality and hashing use only the three length fields.
 */
package app.cycle;

import kotlin.ranges.IntRange;
import app.util.Hashing;

public final class CycleSettings {
    /**
     * Inclusive bounds of 21 to 45; the constructor does not apply any of these ranges to its
     * arguments.
     */
    public static final IntRange cycleLengthRange;
    public static final IntRange lutealLengthRange;
    public static final IntRange periodLengthRange;
    public final int cycleLength;
    public final int periodLength;
    public final int lutealLength;
    /** lutealLength under the name the settings sheet reads. */
    public final int luteal;

    static {
        // IntRange includes both ends, so a period of 2 or 10 lies inside periodLengthRange and a
        // luteal length of 10 through 16 inside lutealLengthRange.
        IntRange cycleRange = new IntRange(21, 45);
        cycleLengthRange = cycleRange;
        IntRange periodRange = new IntRange(2, 10);
        periodLengthRange = periodRange;
        IntRange lutealRange = new IntRange(10, 16);
        lutealLengthRange = lutealRange;
    }

    public CycleSettings(int cycleLength, int periodLength, int lutealLength) {
        this.cycleLength = cycleLength;
        this.periodLength = periodLength;
        this.lutealLength = lutealLength;
        this.luteal = lutealLength;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CycleSettings) {
                CycleSettings cycleSettings = (CycleSettings) other;
                // luteal is left out, which loses nothing since the constructor always sets it
                // equal to lutealLength.
                if (this.cycleLength == cycleSettings.cycleLength && this.periodLength == cycleSettings.periodLength && this.lutealLength == cycleSettings.lutealLength) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        return Integer.hashCode(this.lutealLength) + Hashing.mixInt(this.periodLength, Integer.hashCode(this.cycleLength) * 31, 31);
    }

    public String toString() {
        return "CycleSettings(cycleLength=" + this.cycleLength + ", periodLength=" + this.periodLength + ", lutealLength=" + this.lutealLength + ')';
    }
}
