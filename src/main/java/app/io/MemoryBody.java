/*
 * Response body over an already open BufferedSource with an optional Timeout. source() returns
 * that same source on each call until close(), which marks the body closed and quietly closes the
 * source; a later source() call throws IllegalStateException. Length and media type are reported
 * as -1 and null, while timeout() returns the stored Timeout, which may be null.
 */
package app.io;

import okio.Timeout;
import okhttp3.MediaType;
import okhttp3.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import okio.BufferedSource;
import okio.FileSystem;

public final class MemoryBody extends ResponseBody {
    public final BufferedSource bufferedSource;
    public boolean closed;
    public final Timeout deadline;

    public MemoryBody(BufferedSource bufferedSource, Timeout timeout) {
        this.deadline = timeout;
        this.bufferedSource = bufferedSource;
    }

    @Override // app.io.ResponseBody, java.io.Closeable, java.lang.AutoCloseable
    public final synchronized void close() {
        // The flag is set before the source is closed, and both methods hold the lock, so any
        // source() call after close sees the body as closed.
        this.closed = true;
        BufferedSource bufferedSource = this.bufferedSource;
        if (bufferedSource != null) {
            Util.closeQuietly(bufferedSource);
        }
    }

    @Override // app.io.ResponseBody
    public final long contentLength() {
        return -1L;
    }

    @Override // app.io.ResponseBody
    public final MediaType contentType() {
        return null;
    }

    @Override // app.io.ResponseBody
    public final Timeout timeout() {
        return this.deadline;
    }

    @Override // app.io.ResponseBody
    public final synchronized BufferedSource source() {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        BufferedSource bufferedSource = this.bufferedSource;
        if (bufferedSource != null) {
            return bufferedSource;
        }
        // Without a buffered source there is no file to fall back to, so this always fails.
        FileSystem fileSystem = FileSystem.SYSTEM;
        Intrinsics.checkNotNull(null);
        try {
            fileSystem.source(null);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        throw null;
    }
}
