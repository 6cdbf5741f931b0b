// Stand-in for datatransport's cct BatchedLogRequest (the log requests of one upload).
package proto;

import java.util.List;

public final class LogRequest {
    public LogRequest(List<LogRequestEvent> logRequests) {
    }
}
