// Stand-in for datatransport's cct LogRequest (one log source's events).
package proto;

import java.util.List;

public final class LogRequestEvent {
    public LogRequestEvent(long requestTimeMs, long requestUptimeMs, ClientInfoWrapper clientInfo, Integer logSource,
            String logSourceName, List<LogEventData> logEvents) {
    }
}
