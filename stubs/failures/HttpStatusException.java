// Stand-in for the push SDK's failure for a response outside 200..299 (failures.HttpStatusException in
// app/couples/push/PushTokenResponseMapper.java).
package failures;

public final class HttpStatusException extends Exception {
    public final int code;

    public HttpStatusException(String message, int code) {
        super(message);
        this.code = code;
    }
}
