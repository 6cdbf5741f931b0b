// Stand-in for the push SDK's topics storage (topics.TopicsStorage in app/push/ComponentFactory.java and
// app/core/DispatchLambda.java, whose case 11 launches the storage work in scope). Classes of other areas that are not
// in the build yet are taken as Object.
package topics;

import app.core.DispatchConfig;
import featureflags.FeatureFlagStore;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

public final class TopicsStorage {
    public final FeatureFlagStore featureFlagStore;
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null));

    public TopicsStorage(Object contextBinder, DispatchConfig readDispatch, DispatchConfig writeDispatch, FeatureFlagStore featureFlagStore) {
        this.featureFlagStore = featureFlagStore;
    }
}
