/*
 * Clamps an int into min..max, testing min first; clamp(12, 0, 10) gives 10.
 */
package app.compat;

public abstract class RangeUtils {
    public static int clamp(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        return value > max ? max : value;
    }
}
