// Stand-in for the push SDK's package lookup (lookup.PackageLookup in app/ixnorel/ServiceFactory.java), which gets
// its repository by field.
package lookup;

import apps.PackagesRepository;

public final class PackageLookup {
    public PackagesRepository packagesRepository;
}
