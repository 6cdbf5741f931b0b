// Stand-in for the push SDK's HTTP holders (app.push.ProviderHolder in app/push/ComponentFactory.java). The SDK's
// servers are not served, so each fails when first asked for.
package app.push;

import di.NotServed;
import kotlin.Lazy;

public final class ProviderHolder {
    public static final Lazy<Object> requestConfig = NotServed.lazy("ProviderHolder.requestConfig");
    public static final Lazy<Object> httpClient = NotServed.lazy("ProviderHolder.httpClient");
    public static final Lazy<Object> httpClientAlt = NotServed.lazy("ProviderHolder.httpClientAlt");

    private ProviderHolder() {
    }
}
