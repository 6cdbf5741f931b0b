// Stand-in for the push SDK's host info provider (host.HostInfoProvider in app/ixnorel/IxnorelConfig.java and
// ServiceFactory.java); app/push/ComponentFactory.java names the same thing fallback.FallbackConfig.
package host;

import fallback.FallbackConfig;

public final class HostInfoProvider extends FallbackConfig {
    public HostInfoProvider(int kind) {
        super(kind);
    }
}
