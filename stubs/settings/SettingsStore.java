// Stand-in for the push SDK's settings store (settings.SettingsStore in app/ixnorel/ComponentFactory.java): a type
// only.
package settings;

public interface SettingsStore {
}
