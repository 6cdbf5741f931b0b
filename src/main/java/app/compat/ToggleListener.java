/*
 * Abstract enabled-state holder; onChanged is an empty hook that subclasses may override.
 */
package app.compat;

public abstract class ToggleListener {

    public void onChanged(boolean enabled) {
    }

    public abstract boolean isEnabled();

    public abstract void setEnabled(boolean enabled);
}
