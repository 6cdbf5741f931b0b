// Stand-in for the VK/RuStore push SDK's host-app lookup (not served here), as app/core/SuspendTask.java (kind 3) asks
// its repository whether a package is installed.
package app.packages;

import app.data.PackageRepository;

public final class PackageHolder {
    public final PackageRepository repository;

    public PackageHolder(PackageRepository repository) {
        this.repository = repository;
    }
}
