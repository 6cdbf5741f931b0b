// Stand-in for a part of the RuStore/VK push SDK (not served) that androidx/lifecycle/l0.kt kind 10 uses: the device id condition source of the remote config.
package k9;

import android.content.Context;

public final class b_2 {
    public b_2(Context context, Object deviceIdProvider) {
    }
}
