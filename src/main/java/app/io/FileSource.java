package app.io;

import app.compat.BufferedSources;
import app.compat.Timeout;
import app.net.MediaType;
import app.util.Closeables;

import java.io.Closeable;

import okio.BufferedSource;
import okio.FileSystem;
import okio.Path;
import okio.RealBufferedSource;

/**
 * Body backed by a file path. Length and media type are never reported (-1 and null), and there is
 * no timeout.
 */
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
            Closeables.closeQuietly(realBufferedSource);
        }
        Closeable closeable = this.resource;
        if (closeable != null) {
            Closeables.closeQuietly(closeable);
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
        RealBufferedSource buffer = BufferedSources.buffer(this.fileSystem.source(this.path));
        this.cachedSource = buffer;
        return buffer;
    }
}
