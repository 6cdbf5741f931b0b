// Stand-in for the push SDK's API service (client.ApiService in app/ixnorel/ServiceFactory.java).
package client;

import core.Logger;

public final class ApiService {
    public final ApiClient apiClient;
    public final Logger logger;

    public ApiService(ApiClient apiClient, Logger logger) {
        this.apiClient = apiClient;
        this.logger = logger;
    }
}
