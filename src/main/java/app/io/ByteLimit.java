/*
 * okio Timeout subclass that carries one fixed int value and adds no timing behaviour of its own.
 */
package app.io;

import okio.Timeout;

public final class ByteLimit extends Timeout {
    public final int value;

    public ByteLimit(int value) {
        this.value = value;
    }
}
