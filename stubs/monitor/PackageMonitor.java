// Stand-in for the push SDK's monitor of installed push hosts; its jobs run in scope (monitor.PackageMonitor in
// app/ixnorel/ComponentFactory.java and ServiceFactory.java).
package monitor;

import analytics.AnalyticsSender;
import apps.PackagesRepository;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

public final class PackageMonitor {
    public final PackageSource packageSource;
    public final PackagesRepository packagesRepository;
    public final AnalyticsSender analyticsSender;
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null));

    public PackageMonitor(PackageSource packageSource, PackagesRepository packagesRepository, AnalyticsSender analyticsSender) {
        this.packageSource = packageSource;
        this.packagesRepository = packagesRepository;
        this.analyticsSender = analyticsSender;
    }
}
