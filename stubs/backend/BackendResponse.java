// Stand-in for datatransport's BackendResponse: status (1 ok, 2 transient error, 3 fatal error) and next request time.
package backend;

public final class BackendResponse {
    public final int status;
    public final long nextRequestMillis;

    public BackendResponse(int status, long nextRequestMillis) {
        this.status = status;
        this.nextRequestMillis = nextRequestMillis;
    }
}
