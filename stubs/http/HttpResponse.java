// Stand-in for the push SDK's HTTP response (http.HttpResponse in app/couples/push/PushTokenResponseMapper.java).
package http;

public final class HttpResponse {
    public final int code;
    public final String message;
    public final String body;

    public HttpResponse(int code, String message, String body) {
        this.code = code;
        this.message = message;
        this.body = body;
    }
}
