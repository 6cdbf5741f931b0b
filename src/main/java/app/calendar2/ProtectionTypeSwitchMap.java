/*
 * Lookup table from CyclePhase ordinal to a switch label: ordinal 2 gives 1, ordinal 3 gives 2,
 * and every other ordinal stays 0, the default branch.
 */
package app.calendar2;

import app.cycle.CyclePhase;

public abstract class ProtectionTypeSwitchMap {

    // Maps CyclePhase ordinals to switch case labels.
    public static final int[] $SwitchMap$app$cycle$CyclePhase;

    static {
        int[] mapping = new int[CyclePhase.values().length];
        try {
            mapping[2] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[3] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$app$cycle$CyclePhase = mapping;
    }
}
