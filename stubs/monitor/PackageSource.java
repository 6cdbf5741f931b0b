// Stand-in for the push SDK's source of package changes (monitor.PackageSource in app/ixnorel/ComponentFactory.java):
// a type only.
package monitor;

public interface PackageSource {
}
