// Stand-in for the push SDK's stub crash reporter (reporting.StubCrashReporter in app/push/ComponentFactory.java
// group 13), used when no crash library is present: it drops reports.
package reporting;

import app.core.CrashKind;

public final class StubCrashReporter implements DeviceStore {
    public StubCrashReporter(int kind) {
    }

    @Override
    public void send(Throwable error, CrashKind crashKind) {
    }
}
