/*
 * Day sheet actions chosen by kind: kind 0 flips the pill-taken flag and saves the day, while
 * kinds 1 and 2 pass fixed FieldSelector updates to updateLog.
 */
package app.calendar2;

import app.cycle.DayLog;
import app.sync2.FieldSelector;
import binding.SheetDayBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class EditActionCallback implements Function0 {

    public final int kind;

    public final DaySheet client;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                DaySheet calendarDaySheet = this.client;
                SheetDayBinding binding = calendarDaySheet.binding;

                // Does nothing while the sheet has no binding, as after it has been dismissed.
                if (binding != null) {
                    DayLog dayLog2 = calendarDaySheet.dayLog;
                    Intrinsics.checkNotNullParameter(dayLog2, "it");
                    // The inner copy flips pillTaken; the outer copy also writes the notes field's
                    // current text, so unsaved notes are saved along with the toggle.
                    DayLog dayLogCopy = DayLog.copy(DayLog.copy(dayLog2, null, null, null, null, null, !dayLog2.pillTaken, 63), null, null, null, null, String.valueOf(binding.notes.getText())
, false, 95);
                    // The sheet's copy is replaced before saving and rendering, so the redraw
                    // shows the new value.
                    calendarDaySheet.dayLog = dayLogCopy;
                    calendarDaySheet.viewModel.saveDay(dayLogCopy);
                    calendarDaySheet.render();
                }
                break;
            case 1:
                FieldSelector selector = new FieldSelector(14);
                this.client.updateLog(selector);
                break;
            default:
                FieldSelector selector2 = new FieldSelector(15);
                this.client.updateLog(selector2);
                break;
        }

        return Unit.INSTANCE;
    }


    public EditActionCallback(DaySheet state, int i) {

        this.kind = i;
        this.client = state;
    }
}
