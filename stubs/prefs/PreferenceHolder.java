// Stand-in for the push SDK's stored preference value (prefs.PreferenceHolder in app/push/ComponentFactory.java): one
// key in one preferences file, as prefs.PreferenceDelegate hands it out.
package prefs;

import android.content.SharedPreferences;

public final class PreferenceHolder {
    public final SharedPreferences prefs;
    public final String key;

    public PreferenceHolder(SharedPreferences prefs, String key) {
        this.prefs = prefs;
        this.key = key;
    }
}
