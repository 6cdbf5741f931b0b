// Stand-in for the RuStore metrics SDK's SSL configuration (not served), as app/core/DispatchLambda.java case 3
// builds it from the parts of a network.HttpClient.
package ssl;

public final class SslConfig {
    public final Object first;
    public final Object second;
    public final Object third;

    public SslConfig(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
