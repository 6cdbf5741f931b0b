// Stand-in for the push SDK's config store (settings.ConfigStore in app/push/ComponentFactory.java): a type only.
package settings;

public interface ConfigStore {
}
