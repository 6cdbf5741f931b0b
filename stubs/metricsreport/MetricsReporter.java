// Stand-in for the push SDK's metrics reporter (metricsreport.MetricsReporter in app/push/ComponentFactory.java).
package metricsreport;

import consent.ConsentStore;
import data.PushHandler;
import featureflags.FeatureFlagStore;
import metrics.MetricsState;

public final class MetricsReporter {
    public final MetricsState metricsState;
    public final PushHandler pushHandler;
    public final ConsentStore consentStore;
    public final FeatureFlagStore featureFlagStore;

    public MetricsReporter(MetricsState metricsState, PushHandler pushHandler, ConsentStore consentStore, FeatureFlagStore featureFlagStore) {
        this.metricsState = metricsState;
        this.pushHandler = pushHandler;
        this.consentStore = consentStore;
        this.featureFlagStore = featureFlagStore;
    }
}
