package app.io;

import app.compat.Timeout;
import app.net.MediaType;
import app.net.util.CertificateUtil;

import java.io.Closeable;

import okio.BufferedSource;

public abstract class ResponseBody implements Closeable {
    @Override // java.io.Closeable, java.lang.AutoCloseable
    public void close() {
        CertificateUtil.closeQuietly(source());
    }

    public abstract long contentLength();

    public abstract MediaType contentType();

    public abstract Timeout timeout();

    public abstract BufferedSource source();
}
