// Stand-in for the RuStore metrics SDK's app version value (not served): the version name that
// app/core/DispatchLambda.java case 16 reads from the package.
package metrics;

public final class AppVersion {
    public final String name;

    public AppVersion(String name) {
        this.name = name;
    }
}
