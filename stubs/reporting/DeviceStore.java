// Stand-in for the push SDK's crash sender (reporting.DeviceStore in app/push/ComponentFactory.java, which builds it
// in group 13 and hands it to the HTTP clients and FeatureFlagStore; app.core.CrashSender in FeatureFlagStore.kt).
package reporting;

import app.core.CrashKind;

public interface DeviceStore {
    void send(Throwable error, CrashKind kind);
}
