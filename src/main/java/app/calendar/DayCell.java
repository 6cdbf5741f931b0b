/*
 * Holds an immutable snapshot of one day cell in a month grid. It records the date, whether the
 * day is in the shown month, today or selected, a status marker, counts of shared and private
 * entries, an intimacy mark, a pill flag and whether the cell joins its previous and next
 * neighbours. copy$default rebuilds a cell with some of these values replaced. equals, hashCode
 * and toString cover all eleven fields, so cells compare by value.
 */
package app.calendar;

import app.cycle.DayStatus;
import app.support.HashCombiner;
import app.util.Hashing;

import java.time.LocalDate;

public final class DayCell {
    public final LocalDate date;
    public final boolean inMonth;
    public final boolean isToday;
    public final boolean isSelected;
    public final DayStatus marker;
    public final int sharedCount;
    public final int privateCount;
    public final IntimacyMark intimacy;
    public final boolean pill;
    public final boolean joinPrev;
    public final boolean joinNext;

    public DayCell(LocalDate date, boolean inMonth, boolean isToday, boolean isSelected, DayStatus marker, int sharedCount, int privateCount, IntimacyMark intimacy, boolean pill, boolean joinPrev, boolean joinNext) {
        this.date = date;
        this.inMonth = inMonth;
        this.isToday = isToday;
        this.isSelected = isSelected;
        this.marker = marker;
        this.sharedCount = sharedCount;
        this.privateCount = privateCount;
        this.intimacy = intimacy;
        this.pill = pill;
        this.joinPrev = joinPrev;
        this.joinNext = joinNext;
    }

    // Each set bit in mask keeps the current value instead of the given one.
    public static DayCell copy$default(DayCell cell, DayStatus dayStatus, int sharedCountValue, int privateCountValue, IntimacyMark intimacyMark, boolean pillValue, boolean joinPrevValue, boolean joinNextValue, int mask) {
        // The first four fields are always taken from the original cell; only the later seven can
        // be replaced.
        LocalDate date = cell.date;
        boolean inMonth = cell.inMonth;
        boolean isToday = cell.isToday;
        boolean isSelected = cell.isSelected;
        // Example: mask 16 | 64 = 80 keeps the old marker and sharedCount while privateCount,
        // intimacy, pill and both join flags come from the arguments; mask 0 replaces all seven.
        DayStatus marker = (mask & 16) != 0 ? cell.marker : dayStatus;
        int sharedCount = (mask & 64) != 0 ? cell.sharedCount : sharedCountValue;
        int privateCount = (mask & 128) != 0 ? cell.privateCount : privateCountValue;
        IntimacyMark intimacy = (mask & 256) != 0 ? cell.intimacy : intimacyMark;
        boolean pill = (mask & 512) != 0 ? cell.pill : pillValue;
        boolean joinPrev = (mask & 1024) != 0 ? cell.joinPrev : joinPrevValue;
        boolean joinNext = (mask & 2048) != 0 ? cell.joinNext : joinNextValue;
        return new DayCell(date, inMonth, isToday, isSelected, marker, sharedCount, privateCount, intimacy, pill, joinPrev, joinNext);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DayCell)) {
            return false;
        }
        DayCell dayCell = (DayCell) other;
        // marker and intimacy are compared with ==, so two cells are equal only when they hold the
        // same instances or both hold null; the date is compared with equals.
        return this.date.equals(dayCell.date) && this.inMonth == dayCell.inMonth && this.isToday == dayCell.isToday && this.isSelected == dayCell.isSelected && this.marker == dayCell.marker && this.sharedCount == dayCell.sharedCount && this.privateCount == dayCell.privateCount && this.intimacy == dayCell.intimacy && this.pill == dayCell.pill && this.joinPrev == dayCell.joinPrev && this.joinNext == dayCell.joinNext;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 31 and folds in the next field, starting from the date's hash
        // and then the three booleans, in the same order that equals checks them.
        int hash = HashCombiner.combineBoolean(HashCombiner.combineBoolean(HashCombiner.combineBoolean(this.date.hashCode() * 31, 31, this.inMonth), 31, this.isToday), 31, this.isSelected);
        DayStatus marker = this.marker;
        // The partner period flag is always false.
        int hashWithMarker = HashCombiner.combineBoolean((hash + (marker == null ? 0 : marker.hashCode())) * 31, 31, false);
        int hashWithShared = Hashing.mixInt(this.sharedCount, hashWithMarker, 31);
        int hashWithPrivate = Hashing.mixInt(this.privateCount, hashWithShared, 31);
        IntimacyMark intimacy = this.intimacy;
        // A null intimacy also contributes 0, and joinNext is added last without a further
        // multiply.
        int hashWithFlags = HashCombiner.combineBoolean(HashCombiner.combineBoolean((hashWithPrivate + (intimacy != null ? intimacy.hashCode() : 0)) * 31, 31, this.pill), 31, this.joinPrev);
        return Boolean.hashCode(this.joinNext) + hashWithFlags;
    }

    @Override
    public final String toString() {
        // partnerPeriod is printed as the literal false rather than read from a field.
        return "DayCell(date=" + this.date + ", inMonth=" + this.inMonth + ", isToday=" + this.isToday + ", isSelected=" + this.isSelected + ", marker=" + this.marker + ", partnerPeriod=false, sharedCount=" + this.sharedCount + ", privateCount=" + this.privateCount + ", intimacy=" + this.intimacy + ", pill=" + this.pill + ", joinPrev=" + this.joinPrev + ", joinNext=" + this.joinNext + ')';
    }
}
