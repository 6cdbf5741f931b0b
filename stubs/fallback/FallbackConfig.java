// Stand-in for the push SDK's host info provider as app/push/ComponentFactory.java names it (fallback.FallbackConfig;
// host.HostInfoProvider in app/ixnorel is the same, and extends it). kind tells the SDK's merged kinds apart.
package fallback;

public class FallbackConfig {
    public final int kind;

    public FallbackConfig(int kind) {
        this.kind = kind;
    }
}
