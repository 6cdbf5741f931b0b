// Stand-in for the RuStore metrics SDK's package info helper (not served), as app/core/DispatchLambda.java case 16
// asks it for the app's own package: the platform's package info, with the flags form on API 33 and later.
package metrics;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public final class PackageInfoHelper {
    private PackageInfoHelper() {
    }

    public static PackageInfo getPackageInfo(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        if (Build.VERSION.SDK_INT >= 33) {
            return packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0));
        }
        return packageManager.getPackageInfo(packageName, 0);
    }
}
