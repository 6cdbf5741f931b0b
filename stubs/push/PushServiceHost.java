// Stand-in for the push service, a host program on a real device that the push SDK binds to: it answers that it is
// available and hands out this app's push token (made once and kept in the app's preferences). No network.
package push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class PushServiceHost {
    private final SharedPreferences prefs;

    public PushServiceHost(Context context) {
        prefs = context.getSharedPreferences("push_service", Context.MODE_PRIVATE);
    }

    public boolean isAvailable() {
        return true;
    }

    public synchronized String getToken() {
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }
}
