/*
 * Holds one Waiter in a final field; toString prints it inside WaiterEB(...).
 */
package app.channel;

import kotlinx.coroutines.Waiter;

public final class WaiterHolder {
    public final Waiter waiter;

    public WaiterHolder(Waiter waiter) {
        this.waiter = waiter;
    }

    @Override
    public final String toString() {
        return "WaiterEB(" + this.waiter + ')';
    }
}
