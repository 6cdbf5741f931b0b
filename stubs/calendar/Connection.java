// Stand-in for OkHttp's RealConnection (okhttp3.internal.connection), named by the exchange role of
// calendar.MonthCalendarBinder (R8 merged it with OkHttp's Exchange); that role is never reached.
package calendar;

import java.io.IOException;

public class Connection {
    public int refusedStreams;
    public boolean noNewUses;
    public int failureCount;
    public int successCount;
    public Object multiplexer;
    public Object route;

    /** RealConnection keeps a route database of failed routes; nothing is kept here. */
    public static void reportConnectFailure(Object client, Object route, IOException e) {
    }
}
