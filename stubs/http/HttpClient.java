// Stand-in for the push SDK's HTTP client (http.HttpClient in app/push/ComponentFactory.java; app.network.HttpClient
// in featureflags/FeatureFlagStore.kt). Nothing here sends requests: the SDK's servers are not reached.
package http;

import android.content.Context;

import logging.SdkLogger;
import reporting.DeviceStore;

public final class HttpClient {
    public final HttpRequestConfig config;
    public final SdkLogger logger;

    public HttpClient(HttpRequestConfig config, Context context, DeviceStore crashSender, SdkLogger logger, int variant) {
        this.config = config;
        this.logger = logger;
    }
}
