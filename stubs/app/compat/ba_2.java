// Stand-in for kotlin.time's internal convertDurationUnit: a whole number of one unit in another, through TimeUnit.
package app.compat;

import kotlin.time.DurationUnit;
import kotlin.time.DurationUnitKt;

public final class ba_2 {
    private ba_2() {
    }

    public static long a(long value, DurationUnit sourceUnit, DurationUnit targetUnit) {
        return DurationUnitKt.toTimeUnit(targetUnit).convert(value, DurationUnitKt.toTimeUnit(sourceUnit));
    }
}
