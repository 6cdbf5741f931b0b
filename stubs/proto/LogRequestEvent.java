// Stand-in for datatransport's cct LogRequest (one log source's events).
package proto;

import java.util.List;

public final class LogRequestEvent {
    public final long requestTimeMs;
    public final long requestUptimeMs;
    public final ClientInfoWrapper clientInfo;
    public final Integer logSource;
    public final String logSourceName;
    public final List<LogEventData> logEvents;

    public LogRequestEvent(long requestTimeMs, long requestUptimeMs, ClientInfoWrapper clientInfo, Integer logSource,
            String logSourceName, List<LogEventData> logEvents) {
        this.requestTimeMs = requestTimeMs;
        this.requestUptimeMs = requestUptimeMs;
        this.clientInfo = clientInfo;
        this.logSource = logSource;
        this.logSourceName = logSourceName;
        this.logEvents = logEvents;
    }
}
