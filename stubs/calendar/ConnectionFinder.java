// Stand-in for OkHttp's ExchangeFinder (okhttp3.internal.connection), named by the exchange role of
// calendar.MonthCalendarBinder (R8 merged it with OkHttp's Exchange); that role is never reached.
package calendar;

import java.io.IOException;

public class ConnectionFinder {
    public int failures;

    /** Counts a failure, as ExchangeFinder.trackFailure does. */
    public void trackFailure(IOException e) {
        failures++;
    }
}
