// Stand-in for the push SDK's source of app info (apps.AppInfoSource in app/ixnorel/ServiceFactory.java): a type
// only.
package apps;

public interface AppInfoSource {
}
