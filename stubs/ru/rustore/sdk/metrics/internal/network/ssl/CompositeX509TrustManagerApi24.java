// Stand-in for the RuStore metrics SDK's trust manager built from extra certificates
// (ru.rustore.sdk.metrics.internal.network.ssl.CompositeX509TrustManagerApi24): app/core/DispatchLambda.java case 14
// builds it from the certificate texts, and case 8 groups the issuers of its system trust manager (the platform's
// default one) by subject; the metrics servers are not reached, so nothing else is asked of it.
package ru.rustore.sdk.metrics.internal.network.ssl;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class CompositeX509TrustManagerApi24 {
    public final List<String> certificates;
    public final X509TrustManager systemTrustManager;

    public CompositeX509TrustManagerApi24(List<String> certificates) {
        this.certificates = certificates;
        X509TrustManager found = null;
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    found = (X509TrustManager) trustManager;
                    break;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        this.systemTrustManager = found;
    }
}
