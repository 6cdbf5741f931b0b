// Stand-in for OkHttp's ExchangeCodec (okhttp3.internal.http), named by the exchange role of
// calendar.MonthCalendarBinder (R8 merged it with OkHttp's Exchange); that role is never reached.
package codec;

import calendar.Connection;
import http.PendingResponse;

import java.io.IOException;

public interface StreamCodec {
    Connection connection();

    PendingResponse readHeaders(boolean expectContinue) throws IOException;
}
