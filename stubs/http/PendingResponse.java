// Stand-in for OkHttp's Response.Builder as the exchange role of calendar.MonthCalendarBinder (R8
// merged it with OkHttp's Exchange) tags it with its exchange; that role is never reached.
package http;

public class PendingResponse {
    public Object origin;
}
