/*
 * Comparator whose kind picks the key. Kinds 0 and 1 order ChatMessage by createdAt, 2 and 3 order
 * PeriodRecord by start, and any other value orders DayLog by date, all ascending. Objects of the
 * wrong class for the kind fail the cast with ClassCastException.
 */
package app.cycle;

import kotlin.comparisons.ComparisonsKt;

import java.time.LocalDate;
import java.util.Comparator;

public final class SortKeyComparator implements Comparator {
    public final int kind;

    public SortKeyComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 0:
                long parseLong = ((ChatMessage) a).createdAt;
                long parseLong2 = ((ChatMessage) b).createdAt;
                return ComparisonsKt.compareValues(parseLong, parseLong2);
            case 1:
                long parseLong3 = ((ChatMessage) a).createdAt;
                long parseLong4 = ((ChatMessage) b).createdAt;
                return ComparisonsKt.compareValues(parseLong3, parseLong4);
            case 2:
                LocalDate localDate = ((PeriodRecord) a).start;
                LocalDate localDate2 = ((PeriodRecord) b).start;
                // compareValues places a null start before any non-null date instead of throwing.
                return ComparisonsKt.compareValues(localDate, localDate2);
            case 3:
                LocalDate localDate3 = ((PeriodRecord) a).start;
                LocalDate localDate4 = ((PeriodRecord) b).start;
                return ComparisonsKt.compareValues(localDate3, localDate4);
            default:
                LocalDate localDate5 = ((DayLog) a).date;
                LocalDate localDate6 = ((DayLog) b).date;
                return ComparisonsKt.compareValues(localDate5, localDate6);
        }
    }
}
