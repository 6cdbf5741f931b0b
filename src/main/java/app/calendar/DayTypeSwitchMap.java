package app.calendar;

import app.cycle.DayStatus;

/** Switch map of DayStatus for MonthCalendarBinder.kindIndex: the statuses in order get 1 to 4. */
public final class DayTypeSwitchMap {
    public static final int[] statusKinds;

    static {
        int[] kinds = new int[DayStatus.values().length];
        kinds[DayStatus.LOGGED_PERIOD.ordinal()] = 1;
        kinds[DayStatus.PREDICTED_PERIOD.ordinal()] = 2;
        kinds[DayStatus.FERTILE.ordinal()] = 3;
        kinds[DayStatus.OVULATION.ordinal()] = 4;
        statusKinds = kinds;
    }

    private DayTypeSwitchMap() {
    }
}
