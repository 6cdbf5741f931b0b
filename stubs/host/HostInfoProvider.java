// Stand-in for the push SDK's host info provider (host.HostInfoProvider in app/ixnorel/IxnorelConfig.java and ServiceFactory.java).
package host;

public final class HostInfoProvider {
    public final int kind;

    public HostInfoProvider(int kind) {
        this.kind = kind;
    }
}
