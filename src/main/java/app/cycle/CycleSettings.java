package app.cycle;

import app.ranges.StepRange;
import app.util.Hashing;

public final class CycleSettings {
    public static final StepRange cycleLengthRange;
    public static final StepRange lutealLengthRange;
    public static final StepRange periodLengthRange;
    public final int cycleLength;
    public final int periodLength;
    public final int lutealLength;

    static {
        StepRange cycleRange = new StepRange(21, 45, 1);
        cycleLengthRange = cycleRange;
        StepRange periodRange = new StepRange(2, 10, 1);
        periodLengthRange = periodRange;
        StepRange lutealRange = new StepRange(10, 16, 1);
        lutealLengthRange = lutealRange;
    }

    public CycleSettings(int cycleLength, int periodLength, int lutealLength) {
        this.cycleLength = cycleLength;
        this.periodLength = periodLength;
        this.lutealLength = lutealLength;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CycleSettings) {
                CycleSettings cycleSettings = (CycleSettings) other;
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
