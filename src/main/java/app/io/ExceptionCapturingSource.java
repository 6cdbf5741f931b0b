/*
 * Forwards reads to a wrapped okio Source and stores the latest exception thrown by read in
 * lastException before rethrowing it, so the failure can be inspected after the read has failed.
 */
package app.io;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

import java.io.IOException;

public final class ExceptionCapturingSource extends ForwardingSource {
    public Exception lastException;

    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {
        try {
            return super.read(sink, byteCount);
        } catch (Exception e) {
            this.lastException = e;
            throw e;
        }
    }

    public ExceptionCapturingSource(Source launch) {
        super(launch);
    }
}
