/*
 * Wraps another InputStream and forwards reads, skips and close to it unchanged, but overrides
 * available() to report a large constant, 1073741824 (2^30), until some read returns -1, after
 * which it reports 0. The delegate's own available() estimate is never consulted.
 */
package app.io;

import java.io.IOException;
import java.io.InputStream;

public final class BoundedInputStream extends InputStream {
    public int available;
    public final InputStream delegate;

    public BoundedInputStream(InputStream inputStream) {
        this.delegate = inputStream;
        // Reported as available until the delegate reaches its end.
        this.available = 1073741824;
    }

    @Override // java.io.InputStream
    public final int available() {
        return this.available;
    }

    @Override // java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        this.delegate.close();
    }

    @Override // java.io.InputStream
    public final int read() throws IOException {
        int read = this.delegate.read();
        // Only end of stream changes the count; ordinary reads leave it at 2^30 rather than
        // decreasing it.
        if (read == -1) {
            this.available = 0;
        }
        return read;
    }

    /**
     * skip does not touch the count, so skipping to the end still reports 2^30 until a read sees
     * -1.
     */
    @Override // java.io.InputStream
    public final long skip(long count) throws IOException {
        return this.delegate.skip(count);
    }

    @Override // java.io.InputStream
    public final int read(byte[] bytes) throws IOException {
        int read = this.delegate.read(bytes);
        if (read == -1) {
            this.available = 0;
        }
        return read;
    }

    @Override // java.io.InputStream
    public final int read(byte[] bytes, int offset, int length) throws IOException {
        int read = this.delegate.read(bytes, offset, length);
        if (read == -1) {
            this.available = 0;
        }
        return read;
    }
}
