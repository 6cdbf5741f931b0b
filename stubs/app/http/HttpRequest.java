// Stand-in for the request of the MyTracker remote-config SDK (not served) as app.core3.AppService.syncTrackerEvents
// builds it: a URL and its query string.
package app.http;

public final class HttpRequest {
    public final String url;
    public final String query;

    public HttpRequest(String url, String query) {
        this.url = url;
        this.query = query;
    }

    @Override
    public String toString() {
        return query.isEmpty() ? url : url + "?" + query;
    }
}
