// Stand-in for the push SDK's device id repository (reporting.DeviceIdRepository in app/push/ComponentFactory.java).
// Classes of other areas that are not in the build yet are taken as Object.
package reporting;

public final class DeviceIdRepository {
    public DeviceIdRepository(Object componentDiscovery) {
    }
}
