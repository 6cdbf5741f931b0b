/*
 * A log update applied when a protection type is picked: it keeps only the NONE entries of the
 * day's intimacy list and appends the chosen option. Example: intimacy [NONE, CONDOM] with
 * options[index] = IUD gives [NONE, IUD]. The index must lie within options, or get throws.
 */
package app.calendar2;

import java.util.ArrayList;

import app.cycle.DayLog;
import app.cycle.ProtectionType;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ProtectionUpdater implements Function1 {
    public final ArrayList options;
    public final int index;

    public ProtectionUpdater(ArrayList options, int index) {
        this.options = options;
        this.index = index;
    }

    @Override
    public final Object invoke(Object dayLog) {

        Intrinsics.checkNotNullParameter(dayLog, "l");
        Iterable iterable = (Iterable) ((DayLog) dayLog).intimacy;
        ArrayList arrayList = new ArrayList();
        for (Object element : iterable) {
            if ((ProtectionType) element == ProtectionType.NONE) {
                arrayList.add(element);
            }
        }
        return DayLog.copy((DayLog) dayLog, null, null, null, (ArrayList) CollectionsKt.plus(arrayList, this.options.get(this.index))
, null, false, 111);
    }
}
