// Stand-in for the push SDK's HTTP request settings (http.HttpRequestConfig in app/push/ComponentFactory.java).
package http;

public final class HttpRequestConfig {
    public HttpRequestConfig(String userAgent, String packageName, String contentType) {
    }
}
