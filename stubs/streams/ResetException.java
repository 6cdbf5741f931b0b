// Stand-in for OkHttp's StreamResetException (okhttp3.internal.http2), named by the exchange role of
// calendar.MonthCalendarBinder (R8 merged it with OkHttp's Exchange); that role is never reached.
package streams;

import java.io.IOException;

public class ResetException extends IOException {
    public final int errorCode;

    public ResetException(int errorCode) {
        super("stream was reset: " + errorCode);
        this.errorCode = errorCode;
    }
}
