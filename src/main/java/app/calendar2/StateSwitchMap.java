package app.calendar2;

import app.cycle.CyclePhase;

/** Switch map of CyclePhase for the partner's calendar cells: menstrual 1, fertile 2, ovulation 3. */
public final class StateSwitchMap {
    public static final int[] $SwitchMap$n3$q_2;

    static {
        int[] mapping = new int[CyclePhase.values().length];
        mapping[CyclePhase.MENSTRUAL.ordinal()] = 1;
        mapping[CyclePhase.FERTILE.ordinal()] = 2;
        mapping[CyclePhase.OVULATION.ordinal()] = 3;
        $SwitchMap$n3$q_2 = mapping;
    }

    private StateSwitchMap() {
    }
}
