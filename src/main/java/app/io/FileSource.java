/*
 * Response body backed by a file. source() lazily opens the path through the given okio
 * FileSystem, wraps it in a buffer and caches it, so repeated calls return the same source.
 * close() marks the body closed and quietly closes both the cached source and the optional extra
 * Closeable, after which source() throws IllegalStateException. Both methods are synchronized, so
 * opening and closing cannot interleave; length, media type and timeout are reported as -1, null
 * and null.
 */
package app.io;

import okio.Okio;
import okio.Timeout;
import okhttp3.MediaType;
import okhttp3.internal.Util;

import java.io.Closeable;
import java.io.IOException;

import okio.BufferedSource;
import okio.FileSystem;
import okio.Path;
import okio.RealBufferedSource;

public final class FileSource extends ResponseBody {
    public RealBufferedSource cachedSource;
    public boolean closed;
    public final FileSystem fileSystem;
    public final String key;
    public final Path path;
    public final Closeable resource;

    public FileSource(Path path, FileSystem fileSystem, String key, Closeable closeable) {
        this.path = path;
        this.fileSystem = fileSystem;
        this.key = key;
        this.resource = closeable;
    }

    @Override // app.io.ResponseBody, java.io.Closeable, java.lang.AutoCloseable
    public final synchronized void close() {
        this.closed = true;
        RealBufferedSource realBufferedSource = this.cachedSource;
        if (realBufferedSource != null) {
            Util.closeQuietly(realBufferedSource);
        }
        Closeable closeable = this.resource;
        if (closeable != null) {
            Util.closeQuietly(closeable);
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
        return null;
    }

    @Override // app.io.ResponseBody
    public final synchronized BufferedSource source() {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        RealBufferedSource realBufferedSource = this.cachedSource;
        if (realBufferedSource != null) {
            return realBufferedSource;
        }
        RealBufferedSource buffer;
        try {
            // The cast expects Okio.buffer to return a RealBufferedSource; an IOException from
            // opening the file escapes unwrapped even though source() declares none.
            buffer = (RealBufferedSource) Okio.buffer(this.fileSystem.source(this.path));
        } catch (IOException e) {
            // Rethrown unchanged, as the Kotlin original does without declaring it.
            throw sneakyThrow(e);
        }
        this.cachedSource = buffer;
        return buffer;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
