// Stand-in for OK Tracer's lite crash reporting (ru.ok.tracer.lite.crash.report.TracerCrashReportLite), as
// app/push/ComponentFactory.java group 13 (by reflection: the one public constructor, the two-argument report) and
// app/core/DispatchLambda.java (configuration) use it. Tracer's servers are not served: reports go to the log.
package ru.ok.tracer.lite.crash.report;

import android.util.Log;

import ru.ok.tracer.lite.TracerLite;

public final class TracerCrashReportLite {
    /** Read to load the class. */
    public static int a;

    public final TracerLite configuration;

    public TracerCrashReportLite(TracerLite configuration) {
        this.configuration = configuration;
    }

    public void report(Throwable error, String issueKey) {
        Log.e(configuration.libraryName, "crash report " + issueKey, error);
    }
}
