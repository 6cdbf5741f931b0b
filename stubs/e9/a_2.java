// Stand-in for the RuStore SDK's trust manager holder (not served): the SDK's own certificates are not served, so
// the trust manager (a) is the platform's default one.
package e9;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Set;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;


public final class a_2 {
    public final X509TrustManager a;

    public a_2(Set certificatePins, k8.b_2 factory, y7.c_2 logger) {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager found = null;
            for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    found = (X509TrustManager) trustManager;
                    break;
                }
            }
            this.a = found;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
