// Stand-in for the VK/RuStore push SDK's wrapper of the app context (not served here), named by
// app/core/SuspendTask.java (kind 3) for its package manager.
package app.platform;

import android.content.Context;

public final class AppContext {
    public final Object packageManager;

    public AppContext(Context context) {
        this.packageManager = context.getPackageManager();
    }
}
