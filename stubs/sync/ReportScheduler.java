// Stand-in for the push SDK's report scheduler; its jobs run in scope (sync.ReportScheduler in
// app/ixnorel/ComponentFactory.java and ServiceFactory.java).
package sync;

import client.ApiClient;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;
import settings.SettingsStore;
import workers.PackageReporter;

public final class ReportScheduler {
    public final ApiClient apiClient;
    public final SettingsStore settingsStore;
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null));

    public ReportScheduler(PackageReporter reporter, ApiClient apiClient, SettingsStore settingsStore) {
        this.apiClient = apiClient;
        this.settingsStore = settingsStore;
    }
}
