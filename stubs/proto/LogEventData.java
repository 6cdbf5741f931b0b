// Stand-in for datatransport's cct LogEvent.
package proto;

public final class LogEventData {
    /**
     * Empty body drops every argument, unlike the library's LogEvent, which keeps its fields.
     */
    public LogEventData(long eventTimeMs, Integer eventCode, long eventUptimeMs, byte[] sourceExtension,
            String sourceExtensionJsonProto3, long timezoneOffsetSeconds, NetworkConnectionInfo networkConnectionInfo) {
    }
}
