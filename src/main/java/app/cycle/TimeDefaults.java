/*
 * Holds one shared int constant, ZERO, set to 0 when the class loads.
 */
package app.cycle;

import java.util.concurrent.TimeUnit;

public abstract class TimeDefaults {
    public static final int ZERO;

    static {
        ZERO = 0;
        TimeUnit.HOURS.toMillis(12L);
    }
}
