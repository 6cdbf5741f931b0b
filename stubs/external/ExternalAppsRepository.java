// Stand-in for the push SDK's external apps repository (external.ExternalAppsRepository in
// app/push/ComponentFactory.java). Classes of other areas that are not in the build yet are taken as Object.
package external;

import featureflags.FeatureFlagStore;

public final class ExternalAppsRepository {
    public final FeatureFlagStore featureFlagStore;

    public ExternalAppsRepository(FeatureFlagStore featureFlagStore, Object externalAppsConfig) {
        this.featureFlagStore = featureFlagStore;
    }
}
