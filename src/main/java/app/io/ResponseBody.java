/*
 * Abstract body exposing a BufferedSource along with its length, media type and timeout. The
 * default close() fetches the source and closes it quietly; FileSource and MemoryBody replace it
 * with their own closed-flag bookkeeping.
 */
package app.io;

import okio.Timeout;
import okhttp3.MediaType;
import okhttp3.internal.Util;

import java.io.Closeable;

import okio.BufferedSource;

public abstract class ResponseBody implements Closeable {
    @Override // java.io.Closeable, java.lang.AutoCloseable
    public void close() {
        Util.closeQuietly(source());
    }

    public abstract long contentLength();

    public abstract MediaType contentType();

    public abstract Timeout timeout();

    public abstract BufferedSource source();
}
