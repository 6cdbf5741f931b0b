// Stand-in for the push SDK's push handler (data.PushHandler in app/push/ComponentFactory.java). Classes of other
// areas that are not in the build yet are taken as Object.
package data;

import featureflags.FeatureFlagStore;
import hostinfo.HostInfoRepository;
import settings.ConfigStore;
import topics.TopicKey;

public final class PushHandler {
    public final HostInfoRepository hostInfoRepository;
    public final FeatureFlagStore featureFlagStore;

    public PushHandler(TopicKey topicKey, ConfigStore configStore, Object componentDiscovery, HostInfoRepository hostInfoRepository, FeatureFlagStore featureFlagStore) {
        this.hostInfoRepository = hostInfoRepository;
        this.featureFlagStore = featureFlagStore;
    }
}
