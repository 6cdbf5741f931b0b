package app.io;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

/**
 * Wraps a source and keeps the most recent read failure in lastException, then rethrows it
 * unchanged.
 */
public final class ExceptionCapturingSource extends ForwardingSource {
    public Exception lastException;

    @Override
    public final long read(long byteCount, Buffer sink) {
        try {
            return super.read(byteCount, sink);
        } catch (Exception e) {
            this.lastException = e;
            throw e;
        }
    }

    public ExceptionCapturingSource(Source launch) {
        super(launch);
    }
}
