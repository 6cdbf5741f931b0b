package app.days;

import app.calendar2.CycleFragment;
import app.calendar2.CycleScreenState;
import app.calendar2.DaySheet;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.time.LocalDate;

/**
 * A tap on a day of the cycle screen's month grid (kind 6): the day is selected, and with the
 * user's own cycle loaded its day sheet opens.
 */
public final class DayClickAction implements Function1 {
    public final CycleFragment fragment;
    public final int kind;
    public final DaySheet daySheet;

    public DayClickAction(CycleFragment fragment, int kind, DaySheet daySheet) {
        this.fragment = fragment;
        this.kind = kind;
        this.daySheet = daySheet;
    }

    @Override
    public final Object invoke(Object date) {
        LocalDate day = (LocalDate) date;
        this.fragment.getViewModel().calendarHelper.selectDate(day);
        CycleScreenState state = this.fragment.screenState;
        if (state != null && state.own != null) {
            this.daySheet.showDay(day);
        }
        return Unit.INSTANCE;
    }
}
