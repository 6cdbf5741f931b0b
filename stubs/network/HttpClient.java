// Stand-in for the RuStore metrics SDK's network settings holder (not served): the three parts that
// app/core/DispatchLambda.java case 3 makes its SSL configuration (ssl.SslConfig) from.
package network;

public final class HttpClient {
    public final Object first;
    public final Object second;
    public final Object third;

    public HttpClient(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
