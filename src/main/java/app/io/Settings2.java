/*
 * Immutable pair of an int max and an enabled flag; DEFAULT is max 0 and disabled.
 */
package app.io;

public final class Settings2 {
    public static final Settings2 DEFAULT = new Settings2(0, false);
    public final boolean enabled;
    public final int max;

    public Settings2(int max, boolean enabled) {
        this.enabled = enabled;
        this.max = max;
    }
}
