// Stand-in for the VK/RuStore push SDK's external user identity (an id and its experiment map), which
// the SDK's JSON parser in app.core2.AppUiUtils (R8-merged) builds. The SDK is not served.
package app.identity;

import java.util.Map;

public final class ExternalIdentity {
    public ExternalIdentity(String externalId, Map experiments) {
    }
}
