// Stand-in for the VK push SDK's service lookup (nc.l_2.c in app/calendar/ActionFunction.java case 7): the component
// in packageName that handles action, or null; asked through the package manager.
package nc;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

public final class l_2 {
    private l_2() {
    }

    public static ComponentName c(Context context, String packageName, String action) {
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(new Intent(action).setPackage(packageName), 0);
        if (services.isEmpty() || services.get(0).serviceInfo == null) {
            return null;
        }
        return new ComponentName(packageName, services.get(0).serviceInfo.name);
    }
}
