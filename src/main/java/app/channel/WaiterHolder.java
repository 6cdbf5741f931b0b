package app.channel;

import qa.c2_2;

/**
 * Wraps one c2_2 waiter, and toString prints it as WaiterEB(...).
 */
public final class WaiterHolder {
    public final c2_2 waiter;

    public WaiterHolder(c2_2 waiter) {
        this.waiter = waiter;
    }

    @Override
    public final String toString() {
        return "WaiterEB(" + this.waiter + ')';
    }
}
