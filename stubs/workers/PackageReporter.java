// Stand-in for the push SDK's package reporter (workers.PackageReporter in app/ixnorel/ComponentFactory.java).
package workers;

import analytics.AnalyticsSender;
import apps.PackagesRepository;
import client.ApiClient;

public final class PackageReporter {
    public final ApiClient apiClient;
    public final PackagesRepository packagesRepository;
    public final AnalyticsSender analyticsSender;

    public PackageReporter(ApiClient apiClient, PackagesRepository packagesRepository, AnalyticsSender analyticsSender) {
        this.apiClient = apiClient;
        this.packagesRepository = packagesRepository;
        this.analyticsSender = analyticsSender;
    }
}
