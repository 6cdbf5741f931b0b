// Stand-in for the push SDK's stored preference value (prefs.PreferenceHolder in app/push/ComponentFactory.java).
package prefs;

public interface PreferenceHolder {
}
