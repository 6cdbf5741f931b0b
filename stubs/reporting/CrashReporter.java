// Stand-in for the push SDK's crash reporter (reporting.CrashReporter in app/push/ComponentFactory.java group 13):
// reports through the crash library's report method, except kinds on the issue key black list.
package reporting;

import android.util.Log;

import app.core.CrashKind;

public final class CrashReporter implements DeviceStore {
    private final ReportMethod reportMethod;
    private final IssueKeyBlackListRepository blackList;

    public CrashReporter(ReportMethod reportMethod, IssueKeyBlackListRepository blackList) {
        this.reportMethod = reportMethod;
        this.blackList = blackList;
    }

    @Override
    public void send(Throwable error, CrashKind kind) {
        if (blackList.contains(kind.name())) {
            return;
        }
        try {
            reportMethod.report(error, kind.name());
        } catch (ReflectiveOperationException e) {
            Log.w("CrashReporter", "crash report failed", e);
        }
    }
}
