package app.calendar;

import app.cycle.DayStatus;

/** Holds the enum switch maps of DayCellAdapter's day statuses and intimacy marks. */
public final class CalendarPlannerComponents {
    private CalendarPlannerComponents() {
    }

    public static final class WhenMappings {
        /** DayStatus in order: 1 logged period, 2 predicted period, 3 fertile, 4 ovulation. */
        public static final int[] $EnumSwitchMapping$0;
        /** IntimacyMark in order: 1 protected, 2 unprotected. */
        public static final int[] $EnumSwitchMapping$1;

        static {
            int[] status = new int[DayStatus.values().length];
            status[DayStatus.LOGGED_PERIOD.ordinal()] = 1;
            status[DayStatus.PREDICTED_PERIOD.ordinal()] = 2;
            status[DayStatus.FERTILE.ordinal()] = 3;
            status[DayStatus.OVULATION.ordinal()] = 4;
            $EnumSwitchMapping$0 = status;
            int[] intimacy = new int[IntimacyMark.values().length];
            intimacy[IntimacyMark.PROTECTED.ordinal()] = 1;
            intimacy[IntimacyMark.UNPROTECTED.ordinal()] = 2;
            $EnumSwitchMapping$1 = intimacy;
        }

        private WhenMappings() {
        }
    }
}
