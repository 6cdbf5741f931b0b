// Stand-in for a part of the RuStore/VK push SDK (not served) that androidx/lifecycle/l0.kt kind 10 uses: the remote config fetch timetable (its preferences and the refresh interval).
package p2;

import android.content.SharedPreferences;

public final class c_2 {
    public c_2(SharedPreferences prefs, Object interval) {
    }
}
