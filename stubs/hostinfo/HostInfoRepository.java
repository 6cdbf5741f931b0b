// Stand-in for the push SDK's host info repository (hostinfo.HostInfoRepository in app/push/ComponentFactory.java;
// app.device.DeviceIdRepository in featureflags/FeatureFlagStore.kt): a type only.
package hostinfo;

public interface HostInfoRepository {
}
