// Stand-in for the VK/RuStore push SDK's package repository (not served here), named by app/core/SuspendTask.java
// (kind 3): it reads packages through the app context.
package app.data;

import app.platform.AppContext;

public final class PackageRepository {
    public final AppContext context;

    public PackageRepository(AppContext context) {
        this.context = context;
    }
}
