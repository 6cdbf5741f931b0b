// Stand-in for the push SDK's device profile (reporting.DeviceProfile in app/push/ComponentFactory.java). Classes of
// other areas that are not in the build yet are taken as Object.
package reporting;

import providers.DelegatingProvider;

public final class DeviceProfile {
    public DeviceProfile(DelegatingProvider packageProvider, Object componentDiscovery) {
    }
}
