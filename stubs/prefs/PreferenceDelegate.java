// Stand-in for the push SDK's preference property delegate (prefs.PreferenceDelegate in
// app/push/ComponentFactory.java): getValue(context, property) gives the holder of the property's key in the
// delegate's preferences file.
package prefs;

import android.content.Context;

import kotlin.reflect.KProperty;

public final class PreferenceDelegate {
    public final String fileName;

    public PreferenceDelegate(String fileName) {
        this.fileName = fileName;
    }

    public Object getValue(Context context, KProperty<?> property) {
        return new PreferenceHolder(context.getSharedPreferences(fileName, Context.MODE_PRIVATE), property.getName());
    }
}
