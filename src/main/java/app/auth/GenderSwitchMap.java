/*
 * Builds a table sized to the number of Gender constants, with entries 0 and 1 set to 1 and 2; any
 * other entries stay 0.
 */
package app.auth;

import app.cycle.Gender;

public abstract class GenderSwitchMap {
    public static final int[] $SwitchMap$app$cycle$Gender;

    static {
        int[] iArr = new int[Gender.values().length];
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$cycle$Gender = iArr;
    }
}
