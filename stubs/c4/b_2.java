// Stand-in for a part of the RuStore/VK push SDK (not served) that androidx/lifecycle/l0.kt kind 10 uses: the remote config session counter (its preferences and the app version).
package c4;

import android.content.SharedPreferences;

public final class b_2 {
    public final int versionCode;

    public b_2(SharedPreferences prefs, int versionCode) {
        this.versionCode = versionCode;
    }
}
