// Stand-in for the push SDK's HTTP request settings (http.HttpRequestConfig in app/push/ComponentFactory.java).
package http;

public final class HttpRequestConfig {
    public final String userAgent;
    public final String packageName;
    public final String contentType;

    public HttpRequestConfig(String userAgent, String packageName, String contentType) {
        this.userAgent = userAgent;
        this.packageName = packageName;
        this.contentType = contentType;
    }
}
