// Stand-in for the RuStore metrics SDK's trust manager built from extra certificates
// (ru.rustore.sdk.metrics.internal.network.ssl.CompositeX509TrustManagerApi24): app/core/DispatchLambda.java case 14
// builds it from the certificate texts; the metrics servers are not reached, so nothing else is asked of it.
package ru.rustore.sdk.metrics.internal.network.ssl;

import java.util.List;

public final class CompositeX509TrustManagerApi24 {
    public final List<String> certificates;

    public CompositeX509TrustManagerApi24(List<String> certificates) {
        this.certificates = certificates;
    }
}
