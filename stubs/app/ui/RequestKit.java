// Stand-in for the query builder, HTTP executor and config parser of the MyTracker remote-config SDK (not
// served), merged by R8 into one class with a kind as app.core3.AppService.syncTrackerEvents uses it. Kind 8
// builds a query string in buffer. Nothing here reaches the SDK's servers: execute fails with a network error.
package app.ui;

import app.http.HttpRequest;
import app.tracker.TrackerNetworkError;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public final class RequestKit {
    public final Object buffer;

    public RequestKit(int kind) {
        this.buffer = new StringBuilder();
    }

    /** Appends key=value (both URL-encoded) to the query. */
    public void appendParam(Object value, String key) {
        StringBuilder query = (StringBuilder) buffer;
        if (query.length() > 0) {
            query.append('&');
        }
        query.append(URLEncoder.encode(key, StandardCharsets.UTF_8)).append('=')
                .append(URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8));
    }

    public Response execute(HttpRequest request) throws TrackerNetworkError {
        throw new TrackerNetworkError("The MyTracker config server is not reached here: " + request.url);
    }

    public Object parseConfig(String body) {
        throw new UnsupportedOperationException("MyTracker configs are not parsed here");
    }

    /** A fetched response: status code and body. */
    public static final class Response {
        public final int code;
        public final String body;

        public Response(int code, String body) {
            this.code = code;
            this.body = body;
        }
    }
}
