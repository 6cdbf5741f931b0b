// Stand-in for the push SDK's package lookup component (lookup.LookupComponent in app/ixnorel/ServiceFactory.java).
package lookup;

import core.Logger;

public final class LookupComponent {
    public final PackageLookup lookup;
    public final Logger logger;

    public LookupComponent(PackageLookup lookup, Logger logger) {
        this.lookup = lookup;
        this.logger = logger;
    }
}
