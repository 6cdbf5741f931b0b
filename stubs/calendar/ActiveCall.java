// Stand-in for OkHttp's RealCall (okhttp3.internal.connection), as the exchange role of
// calendar.MonthCalendarBinder (R8 merged it with OkHttp's Exchange) calls it. OkHttp's own Exchange
// runs the app's calls, so this role is never reached; the members are only those it names.
package calendar;

import java.io.IOException;

public class ActiveCall {
    public boolean canceled;
    public Object client;

    /** Hands back the failure of the finished exchange, as RealCall.messageDone does. */
    public IOException onExchangeDone(Object exchange, boolean requestDone, boolean responseDone, IOException e) {
        return e;
    }
}
